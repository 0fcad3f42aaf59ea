/*
 * Declares the ghost spell under the key "ghost"; on the server, casting gives the caster the
 * registered GHOST effect plus vanilla invisibility for GHOST_DURATION ticks and bursts cloud
 * particles around them, and on both sides it then runs the base cast.
 */
package com.quamebex.crafterspells.spell;

import com.quamebex.crafterspells.registry.MobEffectRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Ghost extends Spell {
    private static final int GHOST_DURATION = 200; // 10 seconds in ticks (1 seconds = 20 ticks)

    public Ghost(int identifier) {
        super(identifier, "ghost");
    }

    @Override
    public String getName() {
        return "Ghost";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Makes your character 20% faster and ignore unity collision for 10 seconds.");
        return desc;
    }

    @Override
    public SoundEvent getSound() {
        return SoundEvents.GHAST_SCREAM;
    }

    @Override
    public float getSoundLength() {
        return 2.2f;
    }

    @Override
    public ResourceLocation getDisplayAnimation() {
        return null;
    }

    @Override
    public ResourceLocation getIcon() {
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/ghost.png");
    }

    @Override
    public float getCost() {
        return 0;
    }

    @Override
    public float getCooldown() {
        return 40f;
    }

    @Override
    public void onCast() {
        Player player = this.getCaster();
        Level level = player.level();

        // Effects and particles are server-only; both effects last the same 200 ticks at level one
        // and show an icon, but invisibility passes false for particle visibility so it emits no
        // particles of its own.
        if (!level.isClientSide) {
            // Apply Ghost effect
            player.addEffect(new MobEffectInstance(MobEffectRegistry.GHOST.asHolder(), GHOST_DURATION, 0, false, true, true));

            // Also apply invisibility
            player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, GHOST_DURATION, 0, false, false, true));

            // Visual effect - spawn some cloud particles
            if (level instanceof ServerLevel serverLevel) {
                // 15 cloud particles centred one block above the caster's feet, spread by 0.5 on
                // each axis, with speed 0.05.
                serverLevel.sendParticles(
                        ParticleTypes.CLOUD,
                        player.getX(), player.getY() + 1.0, player.getZ(),
                        15, 0.5, 0.5, 0.5, 0.05
                );
            }
        }

        // Reached on both sides; on the server it runs after the effects are applied.
        super.onCast();
    }
}
