/*
 * Declares the blaze spell under the key "blaze"; casting looks for the closest non-spectator
 * player other than the caster within 5 blocks of the caster's position and sets that player on
 * fire, or else tells the caster nobody is near.
 */
package com.quamebex.crafterspells.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;

public class Blaze extends Spell {
    public Blaze(int identifier)
    {
        super(identifier, "blaze");
    }

    @Override
    public String getName()
    {
        return "Blaze";
    }

    @Override
    public List<String> getDescription()
    {
        List<String> desc = new ArrayList<>();
        desc.add("Ignite the player you're looking at and applies healing reduction.");
        return desc;
    }

    @Override
    public SoundEvent getSound()
    {
        return SoundEvents.FIRECHARGE_USE;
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
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/blaze.png");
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
        // Nearest other player, the caster excluded
        Player nearestPlayer = getCaster().level().getNearestPlayer(getCaster().getX(), getCaster().getY(), getCaster().getZ(), 5D,
                EntitySelector.NO_SPECTATORS.and(entity -> entity != getCaster()));
        // The base cast runs only when a target was found, so a cast with nobody in range ends
        // without it.
        if(nearestPlayer != null)
        {
            // 120 ticks is 6 seconds; this sets the remaining burn rather than adding to it, so a
            // longer fire already on the target is cut back to 120.
            nearestPlayer.setRemainingFireTicks(120);
            super.onCast();
        }
        else
        {
            // The false flag sends the text to chat rather than to the action bar.
            getCaster().displayClientMessage(Component.literal("There's nobody around!"), false);
        }
    }
}
