// Stand-in for Minecraft's Level: entities by id, block states by position, and the sounds, particles and messages for the console.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelReader
{
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean isClientSide)
    {
        this.isClientSide = isClientSide;
    }

    public long getGameTime()
    {
        return gameTime;
    }

    public RandomSource getRandom()
    {
        return random;
    }

    public Entity getEntity(int id)
    {
        return entities.get(id);
    }

    public List<Entity> getEntities(Entity except, AABB box)
    {
        return entities.values().stream().filter(entity -> entity != except && entity.getBoundingBox().intersects(box)).toList();
    }

    public Player getPlayerByUUID(UUID uuid)
    {
        return (Player) entities.values().stream().filter(entity -> entity instanceof Player && entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public Player getNearestPlayer(double x, double y, double z, double distance, Predicate<Entity> predicate)
    {
        Player nearest = null;
        double nearestSqr = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Entity entity : entities.values())
        {
            double sqr = entity.distanceToSqr(x, y, z);
            if (entity instanceof Player player && predicate.test(player) && sqr < nearestSqr)
            {
                nearest = player;
                nearestSqr = sqr;
            }
        }
        return nearest;
    }

    public boolean addFreshEntity(Entity entity)
    {
        entities.put(entity.getId(), entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        // Only records a line in events; player, source, volume and pitch are ignored and nothing
        // is played.
        events.add(String.format("sound %s at %.1f %.1f %.1f", sound.getLocation(), x, y, z));
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
    {
        // Only records the particle type's id; position and speed are ignored.
        events.add("particle " + BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()));
    }

    @Override
    public BlockState getBlockState(BlockPos pos)
    {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state)
    {
        // Stores the state with no neighbour updates or block callbacks, unlike Minecraft.
        blocks.put(pos, state);
        return true;
    }
}
