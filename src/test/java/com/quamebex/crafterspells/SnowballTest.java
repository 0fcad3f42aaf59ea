/*
 * Checks the snowball spell end to end. A first cast throws a snowball, and its hit records the
 * mob's id in both the server and client Character and draws a box around the mob. The next cast
 * moves the player toward the mark and clears it. If the mark is more than fifty blocks away, it
 * is dropped instead.
 */
package com.quamebex.crafterspells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.spell.SpellRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class SnowballTest extends HostTest
{
    @Test
    void theSnowballMarksWhatItHitsAndTheNextCastJumpsShortOfIt()
    {
        LivingEntity mob = spawn("mob", 0, 64, 6);
        // Both Character objects are fetched once. The client one stays valid because
        // UpdateCharacter copies into it instead of replacing it.
        Character server = Character.get(player);
        Character client = Character.get(Minecraft.getInstance().player);
        castInSlot1(SpellRegistry.SNOWBALL);
        // Five ticks are enough for the snowball to travel 6 blocks and hit the mob.
        run("tick 5");
        assertEquals(mob.getId(), server.getMarkedID());
        assertEquals(mob.getId(), client.getMarkedID());

        // the box is drawn around the mob, inflated by 0.1, from the camera at the player's eyes
        assertTrue(run("frame").contains("box -0.40 -1.72 5.60 to 0.40 0.43 6.40"));

        // The second cast puts the player at z 4.5, 1.5 blocks short of the mob at z 6. Both
        // copies of the mark return to -1, so the next frame draws no box.
        run("tick 800", "key cast_spell_1");
        assertEquals(4.5, player.getZ(), 1e-9);
        assertEquals(-1, server.getMarkedID());
        assertEquals(-1, client.getMarkedID());
        assertFalse(run("frame").contains("box"));
    }

    @Test
    void aMarkFartherThanFiftyBlocksIsDroppedInsteadOfJumpedTo()
    {
        LivingEntity mob = spawn("mob", 0, 64, 6);
        castInSlot1(SpellRegistry.SNOWBALL);
        // Moving the mob to z 60 puts it 60 blocks from the player before the second cast.
        run("tick 5", "move " + mob.getId() + " 0 64 60", "tick 800", "key cast_spell_1");
        // The player stays at z 0 and the mark is cleared.
        assertEquals(0.0, player.getZ());
        assertEquals(-1, Character.get(player).getMarkedID());
    }
}
