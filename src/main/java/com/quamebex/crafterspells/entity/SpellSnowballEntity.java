/*
 * Thrown snowball that, when it strikes a living entity other than its thrower, records that
 * entity as the thrower's marked target in their Character and sends the updated Character to the
 * thrower's client. On the client it leaves a trail of snowball bits and snowflakes; on the server
 * it counts ticks and despawns after MAX_LIFETIME. Any hit bursts into particles, plays a break
 * sound and despawns, with the superclass routing entity hits to onHitEntity before that cleanup.
 */
package com.quamebex.crafterspells.entity;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.network.packet.UpdateCharacter;
import com.quamebex.crafterspells.platform.Services;
import com.quamebex.crafterspells.registry.EntityRegistry;

import commonnetwork.api.Dispatcher;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SpellSnowballEntity extends ThrowableItemProjectile
{
    private static final int MAX_LIFETIME = 60; // 3 seconds
    /**
     * Counted only on the server; the client copy never advances it.
     */
    private int lifetime = 0;

    public SpellSnowballEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * The shooter becomes the owner, which onHitEntity reads back through getOwner to find whose
     * Character to update.
     */
    public SpellSnowballEntity(Level level, LivingEntity shooter)
    {
        super(EntityRegistry.SPELL_SNOWBALL.get(), shooter, level);
    }

    public SpellSnowballEntity(Level level, double x, double y, double z)
    {
        super(EntityRegistry.SPELL_SNOWBALL.get(), x, y, z, level);
    }

    @Override
    protected Item getDefaultItem()
    {
        // The snowball item supplies the projectile's rendered sprite when no other item is set.
        return Items.SNOWBALL;
    }

    @Override
    public void tick()
    {
        // Movement and collision run first, so a hit may already have discarded the projectile
        // before the lifetime check.
        super.tick();

        // Add particle trail effect
        if (level().isClientSide)
        {
            createTrailParticles();
        }
        else
        {
            // Server-side lifetime tracking
            lifetime++;
            // The entity is discarded on the same tick that lifetime reaches 60.
            if (lifetime >= MAX_LIFETIME)
            {
                discard();
            }
        }
    }

    private void createTrailParticles() {
        double posX = this.getX();
        double posY = this.getY();
        double posZ = this.getZ();

        // Two snowball bits per client tick, each with a 30% chance of an extra snowflake, average
        // 2.6 particles per tick.
        for(int i = 0; i < 2; ++i) {
            this.level().addParticle(
                ParticleTypes.ITEM_SNOWBALL,
                posX + (random.nextDouble() - 0.5D) * 0.2D,
                posY + (random.nextDouble() - 0.5D) * 0.2D,
                posZ + (random.nextDouble() - 0.5D) * 0.2D,
                0.0D, 0.0D, 0.0D
            );

            if(random.nextFloat() < 0.3F) {
                this.level().addParticle(
                    ParticleTypes.SNOWFLAKE,
                    posX + (random.nextDouble() - 0.5D) * 0.1D,
                    posY + (random.nextDouble() - 0.5D) * 0.1D,
                    posZ + (random.nextDouble() - 0.5D) * 0.1D,
                    0.0D, 0.0D, 0.0D
                );
            }
        }
    }

    @Override
    protected void onHit(HitResult hitResult)
    {
        // The superclass call dispatches entity hits to onHitEntity, so marking is done before the
        // discard below.
        super.onHit(hitResult);

        // Show break particle effect when snowball hits
        if (!level().isClientSide)
        {
            ((ServerLevel)level()).sendParticles(
                    ParticleTypes.ITEM_SNOWBALL,
                    this.getX(), this.getY(), this.getZ(),
                    15, 0.3D, 0.3D, 0.3D, 0.1D
            );

            // Play splash sound
            level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    SoundEvents.SNOW_BREAK, SoundSource.NEUTRAL,
                    0.7F, 1.0F);

            // Block and entity hits alike end the projectile here.
            discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult)
    {
        super.onHitEntity(hitResult);

        if (!level().isClientSide)
        {
            Entity hitEntity = hitResult.getEntity();
            Entity owner = this.getOwner();

            // Check if it's a living entity and not the shooter
            if (hitEntity instanceof LivingEntity targetEntity && hitEntity != owner)
            {
                // Only a player owner has a Character to update; other owners cause no mark,
                // packet, snowflakes or chime, though onHit still bursts and despawns.
                if (owner instanceof Player player)
                {
                    Character character = Services.PLATFORM.getCharacter(player);
                    character.setMarkedEntity(targetEntity);

                    // Send the character update packet
                    sendMarkEntityPacket(player, character);

                    // Visual/sound feedback for player
                    ((ServerLevel)level()).sendParticles(
                        ParticleTypes.SNOWFLAKE,
                        hitEntity.getX(),
                        hitEntity.getY() + hitEntity.getBbHeight() / 2.0F,
                        hitEntity.getZ(),
                        15, 0.5D, 0.5D, 0.5D, 0.1D
                    );

                    // A null player argument plays the sound to everyone nearby, the thrower
                    // included.
                    level().playSound(null, hitEntity.getX(), hitEntity.getY(), hitEntity.getZ(),
                        SoundEvents.BEACON_POWER_SELECT, SoundSource.NEUTRAL,
                        0.5F, 1.5F);
                }
            }
        }
    }

    /**
     * Sends a character update packet carrying the marked entity
     */
    private void sendMarkEntityPacket(Player player, Character character)
    {
        // Create the packet
        UpdateCharacter packet = new UpdateCharacter(character);

        // Send the packet
        Dispatcher.sendToClient(packet, (ServerPlayer) player);
    }
}
