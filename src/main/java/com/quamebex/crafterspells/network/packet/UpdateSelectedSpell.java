/*
 * Lets the client choose which spell sits in slot 1 or 2. The client sends the slot and the
 * spell's registry key. The server stores that spell in the sender's Character and replies with a
 * full UpdateCharacter, so the client's copy matches.
 */
package com.quamebex.crafterspells.network.packet;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.spell.Spell;
import com.quamebex.crafterspells.spell.SpellRegistry;

import commonnetwork.api.Dispatcher;
import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Client to server: put a spell in slot 1 or 2
 */
public record UpdateSelectedSpell(int slot, ResourceKey<Spell> spell)
{
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "update_selected_spell");

    public static UpdateSelectedSpell decode(FriendlyByteBuf buf)
    {
        // Reads the slot and then the key, matching encode. The key is read against the spells
        // registry key.
        return new UpdateSelectedSpell(buf.readInt(), buf.readResourceKey(SpellRegistry.SPELLS_KEY));
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeInt(slot);
        buf.writeResourceKey(spell);
    }

    public static void handle(PacketContext<UpdateSelectedSpell> context)
    {
        if (context.side() == Side.SERVER)
        {
            ServerPlayer player = context.sender();
            Character character = Character.get(player);
            // A slot other than 1 sets slot 2, as in Character.setSelectedSpell.
            character.setSelectedSpell(context.message().slot(), SpellRegistry.SPELLS_REGISTRY.get(context.message().spell()));
            // The reply goes only to the sender. It carries both slots and the mark, not just the
            // slot that changed.
            Dispatcher.sendToClient(new UpdateCharacter(character), player);
        }
    }
}
