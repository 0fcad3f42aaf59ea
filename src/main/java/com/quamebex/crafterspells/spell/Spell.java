/*
 * Base class for every spell. Subclasses supply display data, cost and cooldown, and cast checks a
 * per-player cooldown before calling onCast. The base onCast records when the caster may cast
 * again and plays the spell's sound at the caster, so overrides that want either behaviour must
 * call it. The registry holds a single object per spell, which is why cooldowns are kept per
 * player UUID inside the instance.
 */
package com.quamebex.crafterspells.spell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Spell
{
    private final int identifier;
    private final String name;
    // game time at which each player may cast this spell again
    private final Map<UUID, Long> cooldownEnds = new HashMap<>();
    /**
     * Set by cast just before onCast, so subclasses read the current caster through getCaster.
     */
    private Player caster;

    public Spell(int identifier, String name)
    {
        this.identifier = identifier;
        this.name = name;
    }

    public abstract String getName();

    public abstract List<String> getDescription();

    public abstract SoundEvent getSound();

    public abstract float getSoundLength();

    public abstract ResourceLocation getDisplayAnimation();

    public abstract ResourceLocation getIcon();

    public abstract float getCost();

    public abstract float getCooldown();

    public Player getCaster()
    {
        return caster;
    }

    /**
     * Casts the spell as the given player, unless it is on cooldown for them
     */
    public void cast(Player caster)
    {
        // A player with no entry defaults to 0, so their first cast is allowed. A cast at exactly
        // the stored tick is also allowed.
        if (caster.level().getGameTime() < cooldownEnds.getOrDefault(caster.getUUID(), 0L))
        {
            return;
        }
        this.caster = caster;
        onCast();
    }

    public void onCast()
    {
        // The cooldown is in seconds and is converted at 20 ticks per second, truncated. For
        // example, 20 seconds at game time 100 stores 500, and 0.52 seconds adds 10 ticks.
        cooldownEnds.put(caster.getUUID(), caster.level().getGameTime() + (long) (getCooldown() * 20));
        caster.level().playSound(null, caster.getX(), caster.getY(), caster.getZ(), getSound(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
