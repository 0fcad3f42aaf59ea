// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ)
{
    public BlockPos offset(int x, int y, int z)
    {
        return new BlockPos(getX + x, getY + y, getZ + z);
    }

    public double distSqr(BlockPos other)
    {
        double x = getX - other.getX, y = getY - other.getY, z = getZ - other.getZ;
        return x * x + y * y + z * z;
    }
}
