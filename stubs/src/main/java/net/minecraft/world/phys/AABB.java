// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB
{
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB inflate(double value)
    {
        return new AABB(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    public AABB move(double x, double y, double z)
    {
        return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(AABB other)
    {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }

    public Vec3 getCenter()
    {
        return new Vec3((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0);
    }

    // where the segment from -> to first enters this box
    public Optional<Vec3> clip(Vec3 from, Vec3 to)
    {
        double[] start = { from.x, from.y, from.z };
        double[] delta = { to.x - from.x, to.y - from.y, to.z - from.z };
        double[] min = { minX, minY, minZ };
        double[] max = { maxX, maxY, maxZ };
        double enter = 0.0, leave = 1.0;
        for (int axis = 0; axis < 3; axis++)
        {
            if (delta[axis] == 0.0)
            {
                if (start[axis] < min[axis] || start[axis] > max[axis])
                {
                    return Optional.empty();
                }
                continue;
            }
            double near = (min[axis] - start[axis]) / delta[axis], far = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(near, far));
            leave = Math.min(leave, Math.max(near, far));
        }
        // Starting inside the box gives the start point here; Minecraft's clip finds no hit then.
        return enter <= leave ? Optional.of(from.add(to.subtract(from).scale(enter))) : Optional.empty();
    }
}
