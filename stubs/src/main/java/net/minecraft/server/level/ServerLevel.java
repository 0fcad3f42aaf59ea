// Stand-in for Minecraft's ServerLevel: ticks its entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
    public ServerLevel()
    {
        super(false);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed)
    {
        // Only logs the type's name and returns count; Minecraft sends the particle to nearby
        // players and returns how many it reached.
        events.add("particle " + BuiltInRegistries.PARTICLE_TYPE.getKey(type.getType()));
        return count;
    }

    public void tick()
    {
        gameTime++;
        for (Entity entity : List.copyOf(entities.values()))
        {
            if (!entity.isRemoved())
            {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.values().removeIf(Entity::isRemoved);
    }
}
