/*
 * Sends the server's view of a player's Character to that player's client as three ints: the
 * numeric registry ids of both selected spells, then the marked entity id. On receipt, the client
 * copies these values into its own existing Character. It also updates ClientMarkedEntityHandler
 * so the mark is drawn or cleared.
 */
package com.quamebex.crafterspells.network.packet;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.client.ClientMarkedEntityHandler;
import com.quamebex.crafterspells.spell.SpellRegistry;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Server to client: the player's Character as the server has it
 */
public record UpdateCharacter(Character character)
{
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "update_character");

    public static UpdateCharacter decode(FriendlyByteBuf buf)
    {
        // Reads in the same order encode writes: slot 1 id, slot 2 id, then marked id. Numeric ids
        // only match if both ends have the same spell registry.
        Character character = new Character(SpellRegistry.SPELLS_REGISTRY.byId(buf.readInt()), SpellRegistry.SPELLS_REGISTRY.byId(buf.readInt()));
        character.setMarkedID(buf.readInt());
        return new UpdateCharacter(character);
    }

    public void encode(FriendlyByteBuf buf)
    {
        // Uses numeric registry ids, not the names that the codec saves.
        buf.writeInt(SpellRegistry.SPELLS_REGISTRY.getId(character.getSelectedSpell1()));
        buf.writeInt(SpellRegistry.SPELLS_REGISTRY.getId(character.getSelectedSpell2()));
        buf.writeInt(character.getMarkedID());
    }

    public static void handle(PacketContext<UpdateCharacter> context)
    {
        if (context.side() == Side.CLIENT)
        {
            Minecraft minecraft = Minecraft.getInstance();
            Character received = context.message().character();
            // The received values are copied into the client's existing Character instead of
            // replacing it. Anything holding that object, such as SnowballTest, therefore sees the
            // update.
            Character character = Character.get(minecraft.player);
            character.setSelectedSpell(1, received.getSelectedSpell1());
            character.setSelectedSpell(2, received.getSelectedSpell2());
            character.setMarkedID(received.getMarkedID());

            // -1 is the no-mark value that Character.setMarkedEntity(null) stores.
            if (received.getMarkedID() == -1)
            {
                ClientMarkedEntityHandler.clearMarkedEntity();
            }
            else
            {
                // The id is looked up in the client level.
                ClientMarkedEntityHandler.setMarkedEntity(minecraft.level.getEntity(received.getMarkedID()));
            }
        }
    }
}
