/*
 * Shared base class for the host tests. Before each test it loads the mod through the host's Main
 * once, opens a new world, and finds the server-side player matching the client player. Its
 * helpers run host commands, spawn entities by parsing the id from the command output, and cast a
 * spell by setting slot 1 and pressing that slot's key.
 */
package com.quamebex.crafterspells;

import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.registry.RegistryObject;
import com.quamebex.crafterspells.spell.Spell;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod in the host once, as the console does, and gives each test a new world
 */
abstract class HostTest
{
    /**
     * Static, so the mod is loaded only once in the test JVM no matter how many test classes run.
     */
    private static boolean loaded;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void newWorld() throws ReflectiveOperationException
    {
        if (!loaded)
        {
            Main.load(CrafterSpellsNeo.class.getName(), CrafterSpellsNeoClient.class.getName());
            loaded = true;
        }
        Main.newWorld();
        level = Minecraft.getInstance().getSingleplayerServer().overworld();
        // This is the server entity with the client player's id, so tests change the same state
        // the spell code reads on the server.
        player = (ServerPlayer) level.getEntity(Minecraft.getInstance().player.getId());
    }

    static String run(String... commands)
    {
        // The outputs of all commands are joined with no separator.
        return Arrays.stream(commands).map(Main::run).collect(Collectors.joining());
    }

    @SuppressWarnings("unchecked")
    <T extends Entity> T spawn(String kind, int x, int y, int z)
    {
        // Takes the second whitespace-separated word of the spawn output as the entity id and
        // looks that id up in the server level.
        return (T) level.getEntity(Integer.parseInt(run("spawn " + kind + " " + x + " " + y + " " + z).split("\\s+")[1].trim()));
    }

    void castInSlot1(RegistryObject<Spell, ?> spell)
    {
        // Writes the server-side Character directly, so no UpdateSelectedSpell packet is sent and
        // the client's slots are not updated.
        Character.get(player).setSelectedSpell(1, spell.get());
        run("key cast_spell_1");
    }
}
