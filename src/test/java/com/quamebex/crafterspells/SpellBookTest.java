/*
 * Opens the spell book with HostTest's run, which feeds host commands and, for frame, returns the
 * drawn lines as text. Labels and detail text are read from that text, and slot choices are
 * checked on the Character of both the server player and the client player.
 */
package com.quamebex.crafterspells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.screen.CrafterSpellsScreen;
import com.quamebex.crafterspells.spell.Spell;
import com.quamebex.crafterspells.spell.SpellRegistry;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class SpellBookTest extends HostTest
{
    // the spell buttons' labels, top to bottom
    private static List<String> buttonLabels(String frame)
    {
        // Matches lines like text "Heal" 20 121 and captures a one-word label and its y. Only a y
        // of 1 modulo 20 is kept, so detail lines at y 62 (62 % 20 = 2) drop out, and so does text
        // of several words.
        Matcher label = Pattern.compile("text \"(\\w+)\" \\d+ (\\d+)").matcher(frame);
        return label.results().filter(m -> Integer.parseInt(m.group(2)) % 20 == 1).map(m -> m.group(1)).toList();
    }

    @Test
    void theOpenKeyShowsTheBookWithTheFirstSevenSpells()
    {
        String frame = run("key open_spell_book", "frame");

        assertInstanceOf(CrafterSpellsScreen.class, Minecraft.getInstance().screen);
        assertEquals(List.of("Barrier", "Blaze", "Ghost", "Growth", "Heal", "Nourish", "Saturate"), buttonLabels(frame));
    }

    @Test
    void theWheelOrTheScrollerBringsTheEighthSpellAndAClickShowsItsDetails()
    {
        run("key open_spell_book");
        // Scroll -1 moves the list one row down, so the eighth spell, Snowball, becomes the
        // seventh label. Scroll +1 brings Barrier back to the top.
        assertEquals("Snowball", buttonLabels(run("scroll 100 100 -1", "frame")).get(6));
        assertEquals("Barrier", buttonLabels(run("scroll 100 100 1", "frame")).get(0));

        // the scroller is only dragged after a click on its track
        assertEquals("Barrier", buttonLabels(run("drag 182 190", "frame")).get(0));
        // After the click on the track, the drag to y 190 takes the list to its end.
        assertEquals("Snowball", buttonLabels(run("click 182 60", "drag 182 190", "frame")).get(6));

        // Snowball is now the seventh row, so a click at y 180 selects it and its details appear
        // at x 200.
        String frame = run("click 100 180", "frame");
        assertTrue(frame.contains("text \"Snowball\" 200 62"));
        assertTrue(frame.contains("text \"Throw a snowball at\" 200 82"));
        assertTrue(frame.contains("text \"Cooldown: 40.0\""));
    }

    @Test
    void setSpellSetsSwapsAndClearsASlotOnTheServerAndTheClient()
    {
        Character server = Character.get(player);
        Character client = Character.get(Minecraft.getInstance().player);
        Spell heal = SpellRegistry.HEAL.get();
        Spell empty = SpellRegistry.EMPTY_SPELL.get();

        // Rows are 20 pixels apart, so y 120 picks Growth and y 140 picks Heal. A click at x 270
        // assigns the chosen spell to slot 2, and one at x 210 assigns it to slot 1.
        run("key open_spell_book", "click 100 120", "click 270 160", "click 100 140", "click 210 160");
        assertEquals(List.of(heal, SpellRegistry.GROWTH.get()), List.of(server.getSelectedSpell1(), server.getSelectedSpell2()));

        // Heal again for slot 2: it moves there, and slot 1 takes what slot 2 had
        run("click 270 160");
        assertEquals(List.of(SpellRegistry.GROWTH.get(), heal), List.of(server.getSelectedSpell1(), server.getSelectedSpell2()));

        // Heal for slot 2 once more: the slot is cleared
        run("click 270 160");
        assertEquals(List.of(SpellRegistry.GROWTH.get(), empty), List.of(server.getSelectedSpell1(), server.getSelectedSpell2()));
        assertEquals(List.of(server.getSelectedSpell1(), server.getSelectedSpell2()), List.of(client.getSelectedSpell1(), client.getSelectedSpell2()));

        // joining a level (login, respawn, change of dimension) sends the server's Character again
        server.setSelectedSpell(1, SpellRegistry.BLAZE.get());
        level.addFreshEntity(player);
        assertEquals(SpellRegistry.BLAZE.get(), client.getSelectedSpell1());
    }
}
