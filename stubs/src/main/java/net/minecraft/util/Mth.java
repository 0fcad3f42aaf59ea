// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth
{
    public static int clamp(int value, int min, int max)
    {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max)
    {
        return Math.min(Math.max(value, min), max);
    }

    public static int floor(double value)
    {
        return (int) Math.floor(value);
    }

    public static int nextInt(RandomSource random, int min, int max)
    {
        // Throws when max is below min, where Minecraft returns min.
        return min + random.nextInt(max - min + 1);
    }
}
