// Stand-in for Minecraft's MeshData: the vertices built, each x, y, z, u, v.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(List<float[]> vertices)
{
}
