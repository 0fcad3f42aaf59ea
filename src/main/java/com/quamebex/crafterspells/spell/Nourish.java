/*
 * Declares the nourish spell under the key "nourish"; on the server, casting restores part of the
 * caster's missing food level and saturation through nourishPlayer, then picks one other player
 * with findAllyToNourish, feeds them the same way and joins the two with a particle beam.
 * canNourish filters the candidates, and both particle helpers only send visuals from the server
 * level. The client only runs the base cast, which the server also runs last.
 */
package com.quamebex.crafterspells.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Nourish extends Spell {
    private static final double MAX_NOURISH_RANGE = 16.0; // Maximum range
    /**
     * Applied to 20 minus the food level and rounded up, e.g. food 7 leaves 13 missing and
     * restores ceil(7.8) = 8.
     */
    private static final float HUNGER_RESTORE_PERCENT = 0.6f; // 60% of missing hunger
    /**
     * Applied to the gap between saturation and the food level, e.g. food 10 and saturation 2
     * leave a gap of 8 and restore 3.2.
     */
    private static final float SATURATION_RESTORE_PERCENT = 0.4f; // 40% of missing saturation
    /**
     * Floor for the hunger restore, so food 19 gains 2 instead of ceil(0.6) = 1, and the result is
     * then capped at 20.
     */
    private static final int MIN_HUNGER_RESTORE = 2; // At least 1 drumstick
    private static final float MIN_SATURATION_RESTORE = 1.0f; // Some saturation

    public Nourish(int identifier) {
        super(identifier, "nourish");
    }

    @Override
    public String getName() {
        return "Nourish";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Immediately restore a fraction of missing hunger of you and an ally you are looking at.");
        return desc;
    }

    @Override
    public SoundEvent getSound() {
        return SoundEvents.GENERIC_EAT;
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
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/nourish.png");
    }

    @Override
    public float getCost() {
        return 0;
    }

    @Override
    public float getCooldown() {
        return 120f;
    }

    @Override
    public void onCast() {
        Player player = this.getCaster();
        Level level = player.level();

        if (level.isClientSide) {
            // The client only runs the base cast
            super.onCast();
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        // Nourish self first
        nourishPlayer(player, serverLevel);

        // Try to nourish a nearby ally that the player is looking at
        Player allyToNourish = findAllyToNourish(player);

        // Allies are always players; the beam runs from the caster's eyes to the ally's mid-height
        // and is drawn before the ally is fed, and the burp is heard by everyone nearby.
        if (allyToNourish != null) {
            // Create a particle beam between player and ally
            createNourishBeam(serverLevel, player.getEyePosition(),
                    allyToNourish.position().add(0, allyToNourish.getBbHeight() / 2, 0));

            // Nourish the ally
            nourishPlayer(allyToNourish, serverLevel);

            // Play sound at ally position
            level.playSound(null, allyToNourish.getX(), allyToNourish.getY(), allyToNourish.getZ(),
                    SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.7f, 1.0f);
        }

        super.onCast();
    }

    private void nourishPlayer(Player player, ServerLevel level) {
        // Get current food stats
        FoodData foodData = player.getFoodData();
        // Both values are read before any change, so the missing amounts below describe the state
        // at cast time.
        int currentHunger = foodData.getFoodLevel();
        float currentSaturation = foodData.getSaturationLevel();

        // Calculate missing hunger and saturation
        int missingHunger = 20 - currentHunger;
        // Saturation is measured against the food level before restoring, capped at 20; if
        // saturation already meets it the gap is zero or negative and no saturation is added.
        float missingSaturation = Math.min(20.0f, player.getFoodData().getFoodLevel()) - currentSaturation;

        // Calculate hunger restore amount based on missing hunger percentage
        int hungerToRestore = Math.max(MIN_HUNGER_RESTORE, (int) Math.ceil(missingHunger * HUNGER_RESTORE_PERCENT));

        // Calculate saturation restore amount
        float saturationToRestore = Math.max(MIN_SATURATION_RESTORE, missingSaturation * SATURATION_RESTORE_PERCENT);

        // Only restore if player is missing hunger or saturation
        if (missingHunger > 0) {
            // From food 10 and saturation 2 the hunger restore is max(2, 6) = 6, so food becomes
            // 16.
            foodData.setFoodLevel(Math.min(20, currentHunger + hungerToRestore));
        }

        if (missingSaturation > 0) {
            // The cap re-reads the food level after the hunger update: continuing the example, 2 +
            // 3.2 = 5.2 is below 16 and is kept, while food 20 with saturation 19.5 gets max(1,
            // 0.2) = 1 and is capped to 20.
            foodData.setSaturation(Math.min(player.getFoodData().getFoodLevel(), currentSaturation + saturationToRestore));
        }

        // Create particles
        if (missingHunger > 0 || missingSaturation > 0) {
            createFoodParticles(level, player, 10);
        }
    }

    /**
     * Returns a player other than the caster who passes canNourish, or null: first the pick result
     * if it hit such a player, otherwise the closest such player whose eyes lie within about 30
     * degrees of the caster's look direction and no more than 16 blocks from the caster's eyes.
     */
    private Player findAllyToNourish(Player player) {
        // First check if player is directly looking at an entity
        HitResult hitResult = player.pick(MAX_NOURISH_RANGE, 0.0F, false);

        if (hitResult.getType() == HitResult.Type.ENTITY) {
            EntityHitResult entityHitResult = (EntityHitResult) hitResult;
            Entity target = entityHitResult.getEntity();

            if (target instanceof Player targetPlayer && target != player) {
                if (canNourish(targetPlayer)) {
                    return targetPlayer;
                }
            }
        }

        // If no direct target, search in front of the player within a cone
        Vec3 playerPos = player.getEyePosition();
        Vec3 lookVec = player.getLookAngle();

        // Create a search box
        AABB searchBox = new AABB(
                playerPos.x - MAX_NOURISH_RANGE, playerPos.y - MAX_NOURISH_RANGE, playerPos.z - MAX_NOURISH_RANGE,
                playerPos.x + MAX_NOURISH_RANGE, playerPos.y + MAX_NOURISH_RANGE, playerPos.z + MAX_NOURISH_RANGE
        );

        // Get entities in the box
        List<Entity> nearbyEntities = player.level().getEntities(player, searchBox);

        // Find the closest player that the player is looking at
        Player closestAlly = null;
        // Starts at the largest double so the first qualifying player is always taken; the box's
        // corners lie about 27.7 blocks away, which is why distance is checked against 16 again
        // below.
        double closestDistance = Double.MAX_VALUE;

        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player otherPlayer && entity != player) {
                if (canNourish(otherPlayer)) {
                    // Check if the player is in front of the caster
                    Vec3 entityPos = otherPlayer.getEyePosition();
                    Vec3 dirToEntity = entityPos.subtract(playerPos).normalize();
                    double dot = lookVec.dot(dirToEntity);

                    // If angle is small enough (player is facing the entity)
                    if (dot > 0.866) { // ~30 degrees cone
                        // A player straight ahead gives a dot of 1 and passes, while one at 45
                        // degrees gives about 0.707 and is skipped.
                        double distance = playerPos.distanceTo(entityPos);
                        // Strict less-than keeps the earlier entity in the list when two are
                        // equally close.
                        if (distance < closestDistance && distance <= MAX_NOURISH_RANGE) {
                            closestDistance = distance;
                            closestAlly = otherPlayer;
                        }
                    }
                }
            }
        }

        return closestAlly;
    }

    /**
     * True while food is below 20 or saturation is below food, e.g. food 20 with saturation 5
     * qualifies but food 20 with saturation 20 does not.
     */
    private boolean canNourish(Player player) {
        FoodData foodData = player.getFoodData();
        return foodData.getFoodLevel() < 20 || foodData.getSaturationLevel() < foodData.getFoodLevel();
    }

    /**
     * Sends count composter particles one at a time around the target's mid-height, with Gaussian
     * offsets of spread 0.5 and an average lift of 0.5.
     */
    private void createFoodParticles(ServerLevel level, Entity target, int count) {
        for (int i = 0; i < count; i++) {
            double offsetX = level.random.nextGaussian() * 0.5;
            double offsetY = level.random.nextGaussian() * 0.5 + 0.5; // Bias upward
            double offsetZ = level.random.nextGaussian() * 0.5;

            level.sendParticles(
                    ParticleTypes.COMPOSTER,
                    target.getX() + offsetX,
                    target.getY() + target.getBbHeight() / 2 + offsetY,
                    target.getZ() + offsetZ,
                    1, 0, 0, 0, 0
            );
        }
    }

    private void createNourishBeam(ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 direction = end.subtract(start);
        double distance = direction.length();
        direction = direction.normalize();

        // Two particles per block of distance, rounded down: 5.3 blocks gives 10 particles spaced
        // 0.53 apart, under half a block gives none, and the last one falls short of the end
        // point.
        int particleCount = (int) (distance * 2);

        for (int i = 0; i < particleCount; i++) {
            double progress = (double) i / particleCount;
            Vec3 pos = start.add(direction.scale(distance * progress));

            // Use different particle types for variety
            SimpleParticleType particleType = (i % 3 == 0) ?
                    ParticleTypes.COMPOSTER :
                    ParticleTypes.HAPPY_VILLAGER;

            level.sendParticles(
                    particleType,
                    pos.x, pos.y, pos.z,
                    1, 0.05, 0.05, 0.05, 0
            );
        }
    }
}
