// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource
{
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource
    {
        @Override
        public VertexConsumer getBuffer(RenderType renderType)
        {
            // Ignores the render type and returns a new builder on each call, where Minecraft
            // reuses a buffer for each type.
            return new BufferBuilder();
        }
    }
}
