/*
 * Two-mode spell keyed on the caster's Character mark: while the entity stored as the marked ID
 * exists in the level and is alive, casting teleports the caster next to it; otherwise casting
 * throws a SpellSnowballEntity. Both paths do their work only on the server and return early on
 * the client, while onCast still calls the parent's cast handling on either side. After a teleport
 * the mark is reset to -1 and the updated Character is sent to the caster's client so both sides
 * agree the mark is used up.
 */
package com.quamebex.crafterspells.spell;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.entity.SpellSnowballEntity;
import com.quamebex.crafterspells.network.packet.UpdateCharacter;
import com.quamebex.crafterspells.platform.Services;

import commonnetwork.api.Dispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Snowball extends Spell
{
    /**
     * Farther marks are not jumped to; the attempt clears the mark instead.
     */
    private static final double MAX_TELEPORT_DISTANCE = 50.0;
    private static final double PROJECTILE_SPEED = 1.5;

    public Snowball(int identifier) {
        super(identifier, "snowball");
    }

    @Override
    public String getName() {
        return "Snowball";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Throw a snowball at an entity. When hit, the entity is marked and the player can re-cast to jump to that entity.");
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
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/snowball.png");
    }

    @Override
    public float getCost() {
        return 0;
    }

    @Override
    public float getCooldown() {
        return 40;
    }

    @Override
    public void onCast() {
        Player player = getCaster();
        Level level = player.level();
        Character character = Services.PLATFORM.getCharacter(player);

        // The marked ID selects the mode; a missing or dead entity falls through to throwing a new
        // snowball.
        Entity markedEntity = level.getEntity(character.getMarkedID());

        if (markedEntity != null && markedEntity.isAlive()) {
            teleportToMarkedEntity(player, character, markedEntity);
        } else {
            shootSnowball(player, level);
        }

        super.onCast();
    }

    private void shootSnowball(Player player, Level level) {
        if (level.isClientSide) return;

        SpellSnowballEntity snowballEntity = new SpellSnowballEntity(level, player);

        Vec3 viewVec = player.getViewVector(1.0F);
        // Spawns half a block ahead horizontally and just below eye height, so the projectile
        // starts in front of the caster's view.
        snowballEntity.setPos(
                player.getX() + viewVec.x * 0.5,
                player.getEyeY() - 0.1,
                player.getZ() + viewVec.z * 0.5);

        // Zero inaccuracy sends the snowball exactly along the view vector at 1.5.
        snowballEntity.shoot(viewVec.x, viewVec.y, viewVec.z, (float)PROJECTILE_SPEED, 0.0F);
        level.addFreshEntity(snowballEntity);

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    private void teleportToMarkedEntity(Player player, Character character, Entity markedEntity) {
        Level level = player.level();
        if (level.isClientSide) return;

        double distance = player.distanceTo(markedEntity);

        // An out-of-range mark is dropped with no teleport, particles, sound or client update.
        if (distance > MAX_TELEPORT_DISTANCE) {
            character.setMarkedEntity(null);
            return;
        }

        // Calculate a position facing the entity but a fixed distance away
        Vec3 playerPos = player.position();
        Vec3 targetPos = markedEntity.position();

        // Get direction from player to target and normalize
        Vec3 directionFromTarget = targetPos.subtract(playerPos).normalize();

        // Place player 1.5 blocks short of the target, on the player's side
        Vec3 teleportPos = targetPos.subtract(directionFromTarget.scale(1.5));

        // Keep the same Y position as the target
        teleportPos = new Vec3(teleportPos.x, targetPos.y, teleportPos.z);

        // Departure particles are sent before the teleport so they appear where the caster stood.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    20, 0.5, 0.5, 0.5, 0.1);
        }

        player.teleportTo(teleportPos.x, teleportPos.y, teleportPos.z);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                    teleportPos.x, teleportPos.y + 1.0, teleportPos.z,
                    20, 0.5, 0.5, 0.5, 0.1);
        }

        // Clearing the mark makes the next cast throw a snowball again.
        character.setMarkedID(-1);

        // Send updated character data
        UpdateCharacter packet = new UpdateCharacter(character);
        // The cast is safe here because the client side returned earlier, leaving only the server
        // player.
        Dispatcher.sendToClient(packet, (ServerPlayer) player);

        level.playSound(null, teleportPos.x, teleportPos.y, teleportPos.z,
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);

        super.onCast();
    }
}
