/*
 * Beneficial mob effect that raises movement speed for any holder. For players it also switches
 * off collision each tick, while the server emits a small cloud puff beside them every fifth game
 * tick; non-players get only the speed modifier.
 */
package com.quamebex.crafterspells.effect;

import com.quamebex.crafterspells.Constants;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class GhostEffect extends MobEffect {
    private static final ResourceLocation GHOST_SPEED_MODIFIER_ID =
        ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "3e46039d-f296-4f67-a3c5-58d3a4942ef5");
    /**
     * With ADD_MULTIPLIED_BASE the bonus is 0.2 times the base speed, so a player's base of 0.1
     * becomes 0.12.
     */
    private static final double SPEED_BOOST = 0.2;

    public GhostEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xB0E2FF); // Light blue color

        // Add movement speed modifier
        this.addAttributeModifier(
            Attributes.MOVEMENT_SPEED,
            GHOST_SPEED_MODIFIER_ID,
            SPEED_BOOST,
            AttributeModifier.Operation.ADD_MULTIPLIED_BASE
        );
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player) {
            // Set again on every applied tick, letting the player pass through blocks while the
            // effect lasts.
            player.noPhysics = true;
            // Only the server level sends particles, which it broadcasts to nearby clients.
            if (player.level() instanceof ServerLevel level && player.level().getGameTime() % 5 == 0) {
                level.sendParticles(
                    ParticleTypes.CLOUD,
                    player.getX() + (player.level().random.nextDouble() - 0.5) * 0.5,
                    player.getY() + 0.5 + player.level().random.nextDouble() * 0.5,
                    player.getZ() + (player.level().random.nextDouble() - 0.5) * 0.5,
                    1, 0.05, 0.05, 0.05, 0
                );
            }
            return true;
        }
        // Returning false makes the game remove the effect from non-player entities after this
        // tick.
        return false;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int remainingTicks, int amplifier) {
        // Apply every tick
        return true;
    }
}
