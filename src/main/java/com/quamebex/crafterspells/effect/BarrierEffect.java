/*
 * Beneficial mob effect that grants a 4-point armor modifier while active and, on the client,
 * draws a shell of light-blue dust around the entity with bursts of sparks at its middle. Because
 * shouldApplyEffectTickThisTick returns true, applyEffectTick is asked every tick. It acts only on
 * the client and only on every third entity tick, where createBarrierParticles scales particle
 * count, shell radius and dust size with the amplifier.
 */
package com.quamebex.crafterspells.effect;

import com.quamebex.crafterspells.Constants;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.joml.Vector3f;

/**
 * Visual spell barrier that provides protection through armor
 */
public class BarrierEffect extends MobEffect
{
    private static final ResourceLocation ARMOR_MODIFIER_ID =
        ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "barrier_armor_boost");

    // Barrier visuals configuration
    private static final float BARRIER_RADIUS = 1.5f;

    /**
     * The color is the effect's tint; the armor modifier is tagged with ARMOR_MODIFIER_ID so the
     * game can find and remove it when the effect ends.
     */
    public BarrierEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color);

        // Add the armor attribute modifier
        addAttributeModifier(
            Attributes.ARMOR,
            ARMOR_MODIFIER_ID,
            4.0, // 4 armor points
            AttributeModifier.Operation.ADD_VALUE
        );

        this.setBlendDuration(20); // Fade in/out over 20 ticks
    }

    /**
     * Returns true on every path, so the tick never ends the effect; server calls and ticks not
     * divisible by 3 do nothing else.
     */
    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Only render on client side
        if (entity.level().isClientSide && entity.tickCount % 3 == 0) {
            createBarrierParticles(entity, amplifier);
            return true;
        }
        return true;
    }

    private void createBarrierParticles(LivingEntity entity, int amplifier) {
        // More particles with higher levels
        int particleCount = 20 + (amplifier * 5);
        // Worked example: amplifier 0 gives 20 particles on a 1.5-block radius, while amplifier 2
        // gives 30 particles on a 2.0-block radius.
        float barrierSize = BARRIER_RADIUS + (amplifier * 0.25f);

        // Create spherical barrier effect
        for (int i = 0; i < particleCount; i++) {
            // Spherical coordinates
            double angle1 = entity.getRandom().nextDouble() * Math.PI * 2;
            double angle2 = entity.getRandom().nextDouble() * Math.PI * 2;

            // Get position on sphere
            double x = barrierSize * Math.sin(angle1) * Math.cos(angle2);
            // Each point lies on the sphere of radius barrierSize, since the squared x, y and z
            // components sum to barrierSize squared.
            double y = barrierSize * Math.sin(angle1) * Math.sin(angle2);
            double z = barrierSize * Math.cos(angle1);

            // Position relative to entity center
            double particleX = entity.getX() + x;
            // Raising the centre by half the bounding-box height puts the shell around the body
            // rather than at the feet.
            double particleY = entity.getY() + (entity.getBbHeight() / 2.0) + y;
            double particleZ = entity.getZ() + z;

            // Create a colored particle
            Vector3f particleColor = new Vector3f(0.6f, 0.8f, 1.0f); // Light blue
            // Dust scale is 0.7 at amplifier 0 and reaches 1.0 at amplifier 3.
            DustParticleOptions particleOptions = new DustParticleOptions(
                particleColor, 0.7f + (amplifier * 0.1f) // Size based on amplifier
            );

            // Spawn the particle
            entity.level().addParticle(
                particleOptions,
                particleX, particleY, particleZ,
                0.0, 0.0, 0.0
            );
        }

        // Add some electric sparks around the center occasionally
        if (entity.tickCount % 20 == 0) {
            // This method only runs when tickCount is a multiple of 3, so together with the
            // multiple-of-20 check, sparks fire every 60 ticks. Each burst has 5 + amplifier
            // sparks, scattered with a 0.2 standard deviation.
            for (int i = 0; i < 5 + amplifier; i++) {
                double offsetX = entity.getRandom().nextGaussian() * 0.2;
                double offsetY = entity.getRandom().nextGaussian() * 0.2;
                double offsetZ = entity.getRandom().nextGaussian() * 0.2;

                entity.level().addParticle(
                    ParticleTypes.ELECTRIC_SPARK,
                    entity.getX() + offsetX,
                    entity.getY() + (entity.getBbHeight() / 2.0) + offsetY,
                    entity.getZ() + offsetZ,
                    0.0, 0.0, 0.0
                );
            }
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int remainingTicks, int amplifier) {
        // Apply every tick
        return true;
    }

    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
        super.onEffectStarted(entity, amplifier);
    }

    @Override
    public void onEffectAdded(LivingEntity entity, int amplifier) {
        super.onEffectAdded(entity, amplifier);
    }
}
