/*
 * Carries a slot number from the client's key press to the server. The server looks up the spell
 * in that slot of the sender's Character and casts it as the sender.
 */
package com.quamebex.crafterspells.network.packet;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.attachment.Character;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Client to server: cast the spell in slot 1 or 2
 */
public record CastSpell(int slot)
{
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "cast_spell");

    public static CastSpell decode(FriendlyByteBuf buf)
    {
        // Reads the single int that encode writes.
        return new CastSpell(buf.readInt());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeInt(slot);
    }

    public static void handle(PacketContext<CastSpell> context)
    {
        // Only the server acts on this packet. The cooldown check in Spell.cast then decides
        // whether the cast has any effect.
        if (context.side() == Side.SERVER)
        {
            // Slot 1 picks the first spell and any other number picks the second. An unset slot
            // holds EmptySpell, whose cast does nothing.
            Character character = Character.get(context.sender());
            (context.message().slot() == 1 ? character.getSelectedSpell1() : character.getSelectedSpell2()).cast(context.sender());
        }
    }
}
