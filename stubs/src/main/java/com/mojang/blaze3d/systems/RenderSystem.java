// Stand-in for Minecraft's RenderSystem: keeps the bound texture and colour, and what the current frame drew.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem
{
    public static final List<String> FRAME = new ArrayList<>();
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = { 1.0F, 1.0F, 1.0F, 1.0F };

    /**
     * setShader and the blend calls do nothing here, whereas Minecraft's RenderSystem sets the
     * active shader and switches OpenGL blending.
     */
    public static void setShader(Supplier<ShaderInstance> shader)
    {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture)
    {
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation getShaderTexture(int unit)
    {
        return shaderTextures[unit];
    }

    public static void setShaderColor(float red, float green, float blue, float alpha)
    {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor()
    {
        return shaderColor;
    }

    public static void enableBlend()
    {
    }

    public static void disableBlend()
    {
    }

    public static void defaultBlendFunc()
    {
    }
}
