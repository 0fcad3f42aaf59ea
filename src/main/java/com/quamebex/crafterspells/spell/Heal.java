package com.quamebex.crafterspells.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Heals the caster and then one living entity in front of them, on the server only. The ally's
 * amount is tied to the caster's own heal.
 */
public class Heal extends Spell {
    private static final double MAX_HEAL_RANGE = 16.0; // Maximum healing range
    private static final float HEAL_PERCENT = 0.4f; // Percentage of missing health to heal (40%)
    private static final float MAX_HEAL_AMOUNT = 8.0f; // Maximum health points to heal (4 hearts)

    public Heal(int identifier) {
        super(identifier, "heal");
    }

    @Override
    public String getName() {
        return "Heal";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Heals you and a nearby ally you are looking at for a fraction of your missing health.");
        return desc;
    }

    @Override
    public SoundEvent getSound() {
        return SoundEvents.ALLAY_ITEM_GIVEN;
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
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/heal.png");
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

        if (level.isClientSide) {
            // The client only runs the base cast
            super.onCast();
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        // Heal self first
        float maxHealth = player.getMaxHealth();
        float currentHealth = player.getHealth();
        // Example at 20 max health: at 5 health, 15 missing gives 6; at 2 health, 18 missing gives
        // 7.2; at 19 health, 1 missing gives 0.4, which the floor below raises to 2.
        float missingHealth = maxHealth - currentHealth;

        // Calculate healing amount based on missing health percentage
        float healAmount = Math.min(missingHealth * HEAL_PERCENT, MAX_HEAL_AMOUNT);

        // Only heal if we're missing some health
        if (missingHealth > 0) {
            // Ensure minimum healing of at least 1 heart (2.0f health)
            if (healAmount < 2.0f) {
                // The floor applies after the cap, so it can exceed the missing amount. heal()
                // clamps health at the maximum.
                healAmount = 2.0f;
            }

            // Apply healing
            player.heal(healAmount);

            // Create healing particles
            createHealParticles(serverLevel, player, 10);

            // Play sound
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5f, 1.5f);
        }

        // Try to heal a nearby target that the player is looking at
        LivingEntity allyToHeal = findAllyToHeal(player);

        // With the caster at full health, healAmount stays 0 and the floor is skipped, so the ally
        // gets nothing either.
        if (allyToHeal != null) {
            // Calculate healing for the ally
            float allyMaxHealth = allyToHeal.getMaxHealth();
            float allyCurrentHealth = allyToHeal.getHealth();
            float allyMissingHealth = allyMaxHealth - allyCurrentHealth;

            // Use the same healing amount as calculated for the player
            float allyHealAmount = Math.min(healAmount, allyMissingHealth);

            // Capped by the ally's missing health; for example, 7.2 computed against 3 missing
            // heals 3.
            if (allyHealAmount > 0) {
                // Apply healing
                allyToHeal.heal(allyHealAmount);

                // Create extra particles for the ally
                createHealParticles(serverLevel, allyToHeal, 15);

                // Create a particle beam between player and ally
                createHealingBeam(serverLevel, player.getEyePosition(),
                        allyToHeal.position().add(0, allyToHeal.getBbHeight() / 2, 0));

                // Play sound at ally position
                level.playSound(null, allyToHeal.getX(), allyToHeal.getY(), allyToHeal.getZ(),
                        SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        super.onCast();
    }

    /**
     * Two-stage search for any living entity, mobs included, that is alive and below max health.
     * It checks the picked entity first, then the closest one inside a 30 degree cone.
     */
    private LivingEntity findAllyToHeal(Player player) {
        // First check if player is directly looking at an entity
        HitResult hitResult = player.pick(MAX_HEAL_RANGE, 0.0F, false);

        if (hitResult.getType() == HitResult.Type.ENTITY) {
            EntityHitResult entityHitResult = (EntityHitResult) hitResult;
            Entity target = entityHitResult.getEntity();

            if (target instanceof LivingEntity livingTarget && target != player) {
                if (canHeal(livingTarget)) {
                    return livingTarget;
                }
            }
        }

        // If no direct target, search in front of the player within a cone
        Vec3 playerPos = player.getEyePosition();
        Vec3 lookVec = player.getLookAngle();

        // Create a search box
        AABB searchBox = new AABB(
                playerPos.x - MAX_HEAL_RANGE, playerPos.y - MAX_HEAL_RANGE, playerPos.z - MAX_HEAL_RANGE,
                playerPos.x + MAX_HEAL_RANGE, playerPos.y + MAX_HEAL_RANGE, playerPos.z + MAX_HEAL_RANGE
        );

        // Get entities in the box
        List<Entity> nearbyEntities = player.level().getEntities(player, searchBox);

        // Find the closest living entity that the player is looking at
        LivingEntity closestAlly = null;
        double closestDistance = Double.MAX_VALUE;

        for (Entity entity : nearbyEntities) {
            if (entity instanceof LivingEntity livingEntity && entity != player) {
                if (canHeal(livingEntity)) {
                    // Check if the entity is in front of the player
                    Vec3 entityPos = livingEntity instanceof Player ?
                            livingEntity.getEyePosition() :
                            livingEntity.position().add(0, livingEntity.getBbHeight() / 2, 0);

                    Vec3 dirToEntity = entityPos.subtract(playerPos).normalize();
                    // Both vectors are unit length, so the dot is the cosine of the angle. 0.866
                    // is cos 30 degrees, giving a cone 60 degrees wide.
                    double dot = lookVec.dot(dirToEntity);

                    // If angle is small enough (player is facing the entity)
                    if (dot > 0.866) { // ~30 degrees cone
                        // Box corners lie up to 16 x sqrt(3), about 27.7 blocks away, so the range
                        // is checked again here.
                        double distance = playerPos.distanceTo(entityPos);
                        if (distance < closestDistance && distance <= MAX_HEAL_RANGE) {
                            closestDistance = distance;
                            closestAlly = livingEntity;
                        }
                    }
                }
            }
        }

        return closestAlly;
    }

    private boolean canHeal(LivingEntity entity) {
        // Dead or full-health entities are skipped by both search stages.
        return entity.isAlive() && entity.getHealth() < entity.getMaxHealth();
    }

    private void createHealParticles(ServerLevel level, Entity target, int count) {
        for (int i = 0; i < count; i++) {
            double offsetX = level.random.nextGaussian() * 0.5;
            double offsetY = level.random.nextGaussian() * 0.5 + 0.5; // Bias upward
            double offsetZ = level.random.nextGaussian() * 0.5;

            level.sendParticles(
                    ParticleTypes.HEART,
                    target.getX() + offsetX,
                    target.getY() + target.getBbHeight() / 2 + offsetY,
                    target.getZ() + offsetZ,
                    1, 0, 0, 0, 0
            );
        }
    }

    /**
     * Draws a straight line of particles from start towards end, two per block.
     */
    private void createHealingBeam(ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 direction = end.subtract(start);
        double distance = direction.length();
        direction = direction.normalize();

        // A 7.9-block gap gives 15 particles. A gap under half a block gives 0, and the loop never
        // runs.
        int particleCount = (int) (distance * 2);

        for (int i = 0; i < particleCount; i++) {
            // progress runs from 0 up to (count-1)/count, so the end point itself gets no
            // particle.
            double progress = (double) i / particleCount;
            Vec3 pos = start.add(direction.scale(distance * progress));

            level.sendParticles(
                    ParticleTypes.COMPOSTER,
                    pos.x, pos.y, pos.z,
                    1, 0.05, 0.05, 0.05, 0
            );
        }
    }
}
