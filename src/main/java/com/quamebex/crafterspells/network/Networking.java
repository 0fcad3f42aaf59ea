/*
 * Registers the mod's three packets with the common networking library, giving each its id, record
 * class, and encode, decode and handle methods.
 */
package com.quamebex.crafterspells.network;

import com.quamebex.crafterspells.network.packet.CastSpell;
import com.quamebex.crafterspells.network.packet.UpdateCharacter;
import com.quamebex.crafterspells.network.packet.UpdateSelectedSpell;

import commonnetwork.api.Network;

public class Networking
{
    /**
     * Each handle method checks which side received the packet, so the registration itself says
     * nothing about direction.
     */
    public static void load()
    {
        Network.registerPacket(UpdateCharacter.TYPE, UpdateCharacter.class, UpdateCharacter::encode, UpdateCharacter::decode, UpdateCharacter::handle);
        Network.registerPacket(UpdateSelectedSpell.TYPE, UpdateSelectedSpell.class, UpdateSelectedSpell::encode, UpdateSelectedSpell::decode, UpdateSelectedSpell::handle);
        Network.registerPacket(CastSpell.TYPE, CastSpell.class, CastSpell::encode, CastSpell::decode, CastSpell::handle);
    }
}
