// Stand-in for Minecraft's Button: a sprite with its message centred, pressed by a click inside it.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Button
{
    protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    private static final ResourceLocation SPRITE = ResourceLocation.withDefaultNamespace("widget/button");
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private Component message;
    protected final OnPress onPress;
    public boolean visible = true;
    public boolean active = true;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress)
    {
        return new Builder(message, onPress);
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public void setMessage(Component message)
    {
        this.message = message;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        if (visible)
        {
            renderWidget(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * The plain widget/button sprite is always drawn here, whereas Minecraft's Button picks a
     * disabled or highlighted sprite from its active and hover state.
     */
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        graphics.blitSprite(SPRITE, x, y, width, height);
        graphics.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /**
     * The mouse button is ignored, so any button presses it, whereas Minecraft's widgets accept
     * only valid click buttons (left by default) and play a click sound.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button)
    {
        if (active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height)
        {
            onPress.onPress(this);
            return true;
        }
        return false;
    }

    public interface OnPress
    {
        void onPress(Button button);
    }

    public interface CreateNarration
    {
        Component createNarrationMessage(Supplier<Component> message);
    }

    public static class Builder
    {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress)
        {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y)
        {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build()
        {
            return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }
    }
}
