// Stand-in for Minecraft's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer
{
    private final List<float[]> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z)
    {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] { position.x, position.y, position.z, 0, 0 });
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v)
    {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /**
     * With no vertices this still returns a MeshData, whereas Minecraft's buildOrThrow throws when
     * the builder is empty.
     */
    public MeshData buildOrThrow()
    {
        return new MeshData(vertices);
    }
}
