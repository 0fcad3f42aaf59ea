// Stand-in for Minecraft's BufferUploader: records a blit of the bound texture over the mesh's extent.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader
{
    public static void drawWithShader(MeshData mesh)
    {
        // Only the x, y bounds are recorded, whereas Minecraft's uploader draws every vertex.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] vertex : mesh.vertices())
        {
            minX = Math.min(minX, vertex[0]);
            minY = Math.min(minY, vertex[1]);
            maxX = Math.max(maxX, vertex[0]);
            maxY = Math.max(maxY, vertex[1]);
        }
        RenderSystem.FRAME.add(String.format("blit %s %.0f %.0f %.0fx%.0f alpha %.1f", RenderSystem.getShaderTexture(0), minX, minY, maxX - minX, maxY - minY, RenderSystem.getShaderColor()[3]));
    }
}
