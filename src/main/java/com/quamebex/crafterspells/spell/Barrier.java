/*
 * Declares the barrier spell under the key "barrier" with a fixed name, one description line, the
 * shield-block sound, no display animation, a texture icon, zero cost and a cooldown value of 20;
 * casting puts the registered BARRIER effect on the caster and then runs the base cast.
 */
package com.quamebex.crafterspells.spell;

import com.quamebex.crafterspells.registry.MobEffectRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;

public class Barrier extends Spell
{
    public Barrier(int identifier)
    {
        super(identifier, "barrier");
    }

    @Override
    public String getName()
    {
        return "Barrier";
    }

    @Override
    public List<String> getDescription()
    {
        List<String> desc = new ArrayList<>();
        desc.add("Gain a temporary shield of armor for increased protection against incoming attacks.");
        return desc;
    }

    @Override
    public SoundEvent getSound()
    {
        return SoundEvents.SHIELD_BLOCK;
    }

    @Override
    public float getSoundLength()
    {
        return 2.2f;
    }

    @Override
    public ResourceLocation getDisplayAnimation()
    {
        return null;
    }

    @Override
    public ResourceLocation getIcon()
    {
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/barrier.png");
    }

    @Override
    public float getCost()
    {
        return 0;
    }

    @Override
    public float getCooldown()
    {
        return 20f;
    }

    @Override
    public void onCast()
    {
        // 160 ticks is 8 seconds at 20 ticks per second; amplifier 0 is level one, not ambient,
        // with particles and icon shown.
        getCaster().addEffect(new MobEffectInstance(MobEffectRegistry.BARRIER.asHolder(), 160, 0, false,true,true));
        super.onCast();
    }
}
