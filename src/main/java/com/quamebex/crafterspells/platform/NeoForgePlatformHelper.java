/*
 * NeoForge implementation of the platform service: a player's Character is read from the
 * CrafterSpellsNeo.CHARACTER data attachment on that player.
 */
package com.quamebex.crafterspells.platform;

import com.quamebex.crafterspells.CrafterSpellsNeo;
import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.platform.services.IPlatformHelper;

import net.minecraft.world.entity.player.Player;

public class NeoForgePlatformHelper implements IPlatformHelper
{
    @Override
    public Character getCharacter(Player player)
    {
        return player.getData(CrafterSpellsNeo.CHARACTER);
    }
}
