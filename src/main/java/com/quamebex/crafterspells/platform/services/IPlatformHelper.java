/*
 * Service contract that returns the Character attached to a player, reached through
 * Services.PLATFORM.
 */
package com.quamebex.crafterspells.platform.services;

import com.quamebex.crafterspells.attachment.Character;

import net.minecraft.world.entity.player.Player;

public interface IPlatformHelper
{
    Character getCharacter(Player player);
}
