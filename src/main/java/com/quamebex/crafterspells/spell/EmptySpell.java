/*
 * The spell held by every unset slot. It reports the name Empty with zero cost and cooldown, and
 * casting it does nothing.
 */
package com.quamebex.crafterspells.spell;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * What an unset slot holds: it casts nothing
 */
public class EmptySpell extends Spell
{
    public EmptySpell(int identifier)
    {
        super(identifier, "empty");
    }

    @Override
    public String getName()
    {
        return "Empty";
    }

    @Override
    public List<String> getDescription()
    {
        return List.of();
    }

    @Override
    public SoundEvent getSound()
    {
        // Sound, animation and icon are null. The null sound is never played because onCast below
        // skips the base method.
        return null;
    }

    @Override
    public float getSoundLength()
    {
        return 0;
    }

    @Override
    public ResourceLocation getDisplayAnimation()
    {
        return null;
    }

    @Override
    public ResourceLocation getIcon()
    {
        return null;
    }

    @Override
    public float getCost()
    {
        return 0;
    }

    @Override
    public float getCooldown()
    {
        return 0;
    }

    /**
     * Does not call super, so no cooldown is stored and no sound plays. CastTest checks that
     * pressing an empty slot adds no level events.
     */
    @Override
    public void onCast()
    {
    }
}
