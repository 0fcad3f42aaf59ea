/*
 * Client drawing helpers. bind sets the texture, then blitWithBlend draws one textured quad from
 * it with the position-texture shader at a constant alpha. Colour and blending are restored
 * afterwards.
 */
package com.quamebex.crafterspells.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RenderUtil
{
    /**
     * Binds a texture for the next blit
     */
    public static void bind(ResourceLocation texture)
    {
        // Texture unit 0 is the unit the position-texture shader samples.
        RenderSystem.setShaderTexture(0, texture);
    }

    /**
     * Draws a region of the bound texture at depth z, blended with the given alpha
     */
    public static void blitWithBlend(PoseStack poseStack, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight, float z, float alpha)
    {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);

        Matrix4f matrix = poseStack.last().pose();
        // Pixel coordinates become texture coordinates from 0 to 1. For example, u 16 and width 32
        // on a 64-wide texture give minU 0.25 and maxU 0.75.
        float minU = (float) u / textureWidth;
        float maxU = (float) (u + width) / textureWidth;
        float minV = (float) v / textureHeight;
        float maxV = (float) (v + height) / textureHeight;

        // Vertices are added bottom-left, bottom-right, top-right, then top-left. Each is
        // transformed by the pose matrix, with y growing downward as on screen.
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        buffer.addVertex(matrix, x, y + height, z).setUv(minU, maxV);
        buffer.addVertex(matrix, x + width, y + height, z).setUv(maxU, maxV);
        buffer.addVertex(matrix, x + width, y, z).setUv(maxU, minV);
        buffer.addVertex(matrix, x, y, z).setUv(minU, minV);
        BufferUploader.drawWithShader(buffer.buildOrThrow());

        // Resets the colour and blending so the alpha does not carry into later draws.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
