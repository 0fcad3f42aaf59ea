/*
 * Server-side targeted debuff: finds another player the caster is looking at within 20 blocks,
 * cuts their food level and saturation, gives them Hunger and Slowness, and draws a green dust
 * beam, a sound and a ring of crit particles around them. Targeting first tries the caster's pick
 * result and, if that is not an entity, falls back to a cone scan over nearby players. On the
 * client onCast only defers to the parent. If no player is found, a puff of smoke marks the miss
 * point instead.
 */
package com.quamebex.crafterspells.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Saturate extends Spell
{
    /**
     * Reach in blocks for both the pick and the cone scan; the scan also uses it as the starting
     * nearest distance, so only players whose centre is strictly closer than 20 blocks qualify.
     */
    private static final double MAX_RANGE = 20.0;
    private static final int HUNGER_REDUCTION = 8;
    private static final int HUNGER_EFFECT_DURATION = 300; // 15 seconds
    private static final int HUNGER_EFFECT_AMPLIFIER = 1; // Hunger II

    public Saturate(int identifier) {
        super(identifier, "saturate");
    }

    @Override
    public String getName() {
        return "Saturate";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Drain the hunger of your opponent so they can no longer sprint towards you.");
        return desc;
    }

    @Override
    public SoundEvent getSound() {
        return SoundEvents.SNOWBALL_THROW;
    }

    @Override
    public float getSoundLength() {
        return 2.2F;
    }

    @Override
    public ResourceLocation getDisplayAnimation() {
        return null;
    }

    @Override
    public ResourceLocation getIcon() {
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/saturate.png");
    }

    @Override
    public float getCost() {
        return 0;
    }

    @Override
    public float getCooldown() {
        return 120;
    }

    @Override
    public void onCast() {
        Player player = getCaster();
        Level level = player.level();

        // All targeting and effects happen on the server; the client only runs the parent's cast
        // handling.
        if (level.isClientSide)
        {
            super.onCast();
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        // Zero partial ticks and no fluid hits; any non-entity result sends targeting to the cone
        // scan.
        HitResult hitResult = player.pick(MAX_RANGE, 0.0F, false);

        Entity targetEntity = null;
        if (hitResult.getType() == HitResult.Type.ENTITY && hitResult instanceof EntityHitResult entityHit) {
            targetEntity = entityHit.getEntity();
        }
        else {
            targetEntity = findTargetInLineOfSight(player);
        }

        // Only players are affected, since drainHunger works on player food data.
        if (targetEntity instanceof Player targetPlayer) {
            drainHunger(targetPlayer);

            // The beam aims at the target's mid-height, half its bounding-box height above its
            // feet.
            createEnergyBeam(serverLevel, player.getEyePosition(),
                    targetPlayer.position().add(0, targetPlayer.getBbHeight() / 2.0f, 0));

            level.playSound(null, targetPlayer.getX(), targetPlayer.getY(), targetPlayer.getZ(),
                    SoundEvents.PHANTOM_AMBIENT, SoundSource.PLAYERS, 1.0F, 1.5F);

            createDrainParticles(serverLevel, targetPlayer);
        }
        else {
            // Smoke appears 10 blocks along the look direction from the eyes, whatever the look
            // actually hit.
            Vec3 missPos = player.getEyePosition().add(player.getLookAngle().scale(10.0));
            serverLevel.sendParticles(ParticleTypes.SMOKE,
                    missPos.x, missPos.y, missPos.z,
                    10, 0.5, 0.5, 0.5, 0.05);
        }

        super.onCast();
    }

    private Entity findTargetInLineOfSight(Player player) {
        Vec3 startPos = player.getEyePosition();
        Vec3 lookVec = player.getLookAngle();
        Vec3 endPos = startPos.add(lookVec.scale(MAX_RANGE));

        EntityHitResult entityHit = this.rayTraceEntities(player, startPos, endPos);

        if (entityHit != null) {
            return entityHit.getEntity();
        }

        return null;
    }

    /**
     * Chooses the nearest other player whose bounding-box centre lies within a narrow cone around
     * the look direction. The entity query is a cube around the caster, so the distance check also
     * trims the cube's corners. A dot product above 0.96 keeps only centres within about 16
     * degrees of the look line: a player 10 blocks straight ahead (dot 1) is taken, one 5 blocks
     * away at 20 degrees (dot about 0.94) is not. Returns null when none qualifies.
     */
    private EntityHitResult rayTraceEntities(Player player, Vec3 startPos, Vec3 endPos) {
        Entity closestEntity = null;
        Vec3 closestVec = null;
        double closestDistance = MAX_RANGE;

        Vec3 lookVec = endPos.subtract(startPos).normalize();

        for (Entity entity : player.level().getEntities(player,
                player.getBoundingBox().inflate(MAX_RANGE))) {

            if (entity instanceof Player && entity != player) {
                Vec3 hitVec = entity.getBoundingBox().getCenter();
                double distance = startPos.distanceTo(hitVec);

                if (distance < closestDistance) {
                    Vec3 dirToEntity = hitVec.subtract(startPos).normalize();
                    double dot = lookVec.dot(dirToEntity);

                    if (dot > 0.96) {
                        closestEntity = entity;
                        closestVec = hitVec;
                        closestDistance = distance;
                    }
                }
            }
        }

        if (closestEntity != null) {
            return new EntityHitResult(closestEntity, closestVec);
        }

        return null;
    }

    private void drainHunger(Player target) {
        // Get current food level and saturation
        FoodData foodData = target.getFoodData();
        int currentHunger = foodData.getFoodLevel();

        // Remove hunger points
        foodData.setFoodLevel(Math.max(0, currentHunger - HUNGER_REDUCTION));

        // Also remove saturation
        foodData.setSaturation(0);

        // Apply Hunger II effect
        target.addEffect(new MobEffectInstance(MobEffects.HUNGER, HUNGER_EFFECT_DURATION, HUNGER_EFFECT_AMPLIFIER, false, true, true));

        // Also apply brief slowness
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 0, false, true, true));
    }

    /**
     * Particles are spaced about a third of a block apart: a 10-block beam gets 30 particles at
     * progress 0, 1/30, up to 29/30, so the end point itself gets none. Size follows a sine arch
     * from 0.5 at the ends to 0.8 at the middle. A beam shorter than a third of a block gets zero
     * particles.
     */
    private void createEnergyBeam(ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 direction = end.subtract(start);
        double distance = direction.length();
        direction = direction.normalize();

        Vector3f particleColor = new Vector3f(0.2f, 0.7f, 0.1f); // Light green

        int particleCount = (int) (distance * 3);

        for (int i = 0; i < particleCount; i++) {
            double progress = (double) i / particleCount;
            Vec3 pos = start.add(direction.scale(distance * progress));

            float size = 0.5f + (float) Math.sin(progress * Math.PI) * 0.3f;
            DustParticleOptions dustOptions = new DustParticleOptions(particleColor, size);

            level.sendParticles(dustOptions,
                    pos.x, pos.y, pos.z,
                    1, 0.05, 0.05, 0.05, 0);
        }
    }

    private void createDrainParticles(ServerLevel level, Entity target) {
        // Thirty crit particles spiral around the target: the angle steps by 12 degrees so the 30
        // steps make one full circle, radius cycles 0.8 to 1.1 every four particles, and height
        // cycles 0 to 1.8 every ten, all lifted 0.5 above the feet. For example, particle 7 sits
        // at 84 degrees, radius 1.1, and 1.9 blocks up.
        for (int i = 0; i < 30; i++) {
            double angle = i * Math.PI / 15;
            double radius = 0.8 + (i % 4) * 0.1;
            double y = (i % 10) * 0.2;

            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;

            level.sendParticles(ParticleTypes.CRIT,
                    target.getX() + offsetX,
                    target.getY() + 0.5 + y,
                    target.getZ() + offsetZ,
                    1, 0.05, 0.05, 0.05, 0.01);
        }
    }
}
