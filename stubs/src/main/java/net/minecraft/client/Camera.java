// Stand-in for Minecraft's Camera: at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera
{
    public Vec3 getPosition()
    {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.level.getEntity(minecraft.player.getId()).getEyePosition();
    }
}
