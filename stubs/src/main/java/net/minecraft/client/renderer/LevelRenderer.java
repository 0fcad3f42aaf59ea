// Stand-in for Minecraft's LevelRenderer: records the line boxes a frame draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer
{
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha)
    {
        // Only logs the box's corners to RenderSystem.FRAME, where Minecraft writes line vertices
        // to the consumer in the given colour.
        RenderSystem.FRAME.add(String.format("box %.2f %.2f %.2f to %.2f %.2f %.2f", box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
    }
}
