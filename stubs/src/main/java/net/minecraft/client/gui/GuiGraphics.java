// Stand-in for Minecraft's GuiGraphics: records what it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics
{
    private final PoseStack pose = new PoseStack();

    public PoseStack pose()
    {
        return pose;
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height)
    {
        blitSprite(sprite, x, y, 0, width, height);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int blitOffset, int width, int height)
    {
        RenderSystem.FRAME.add("sprite " + sprite + " " + x + " " + y + " " + width + "x" + height);
    }

    public int drawString(Font font, Component text, int x, int y, int color)
    {
        return drawString(font, text, x, y, color, true);
    }

    /**
     * Colour and dropShadow are ignored, whereas Minecraft's GuiGraphics draws the text in that
     * colour, with a shadow when asked. fill drops its colour too.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow)
    {
        RenderSystem.FRAME.add("text \"" + text.getString() + "\" " + x + " " + y);
        return x + font.width(text.getString());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color)
    {
        drawString(font, text, x - font.width(text.getString()) / 2, y, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color)
    {
        RenderSystem.FRAME.add("fill " + minX + " " + minY + " " + maxX + " " + maxY);
    }
}
