/*
 * Mod entry point that registers a Character attachment any entity can hold, runs the shared
 * startup, and sends each server player's Character to that player's client whenever the player
 * joins a level. The attachment type only exists once ATTACHMENT_TYPES is registered on the mod
 * event bus, which the constructor does first.
 */
package com.quamebex.crafterspells;

import java.util.function.Supplier;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.network.packet.UpdateCharacter;

import commonnetwork.api.Dispatcher;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(Constants.MOD_ID)
@SuppressWarnings("removal")
public class CrafterSpellsNeo
{
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Constants.MOD_ID);

    /**
     * Holders get a Character from Character::new on first access; CODEC saves it with the holder,
     * and copyOnDeath carries it over to the respawned player.
     */
    public static final Supplier<AttachmentType<Character>> CHARACTER = ATTACHMENT_TYPES.register("character", () -> AttachmentType.builder(Character::new).serialize(Character.CODEC).copyOnDeath().build());

    @SuppressWarnings("unused")
    public CrafterSpellsNeo(IEventBus eventBus)
    {
        ATTACHMENT_TYPES.register(eventBus);
        CommonClass.init();
        // Joining a level is a game event, so the listener goes on the global NeoForge bus rather
        // than on the mod bus passed in.
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, CrafterSpellsNeo::onEntityJoinLevel);
    }

    // keeps the client's copy of the Character right after a login, a respawn or a change of dimension
    private static void onEntityJoinLevel(EntityJoinLevelEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
        {
            Dispatcher.sendToClient(new UpdateCharacter(Character.get(player)), player);
        }
    }
}
