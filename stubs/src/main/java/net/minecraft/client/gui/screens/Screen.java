// Stand-in for Minecraft's Screen: draws its widgets and passes clicks to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen
{
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title)
    {
    }

    public void init(Minecraft minecraft, int width, int height)
    {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init()
    {
    }

    protected <T extends Button> T addRenderableWidget(T widget)
    {
        renderables.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        for (Button renderable : renderables)
        {
            renderable.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Unlike Minecraft's Screen, a click here sets no focus or dragging state.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button)
    {
        for (Button child : renderables)
        {
            if (child.mouseClicked(mouseX, mouseY, button))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Drags and scrolls reach no widget here, whereas Minecraft's Screen hands them to the focused
     * or hovered child.
     */
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY)
    {
        return false;
    }

    public boolean isPauseScreen()
    {
        return true;
    }
}
