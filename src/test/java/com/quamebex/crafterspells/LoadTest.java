/*
 * Checks that loading the mod once fills every registry and table the mod uses. That means both
 * mob effects, the snowball entity type and its renderer, the spell registry, and the Character
 * attachment. It also requires exactly the three packets and three key mappings.
 */
package com.quamebex.crafterspells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.crafterspells.network.packet.CastSpell;
import com.quamebex.crafterspells.network.packet.UpdateCharacter;
import com.quamebex.crafterspells.network.packet.UpdateSelectedSpell;
import com.quamebex.crafterspells.registry.EntityRegistry;

import commonnetwork.api.Network;

import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends HostTest
{
    private static ResourceLocation id(String path)
    {
        // Builds an id in the mod's namespace.
        return ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, path);
    }

    @Test
    void loadingTheModFillsTheRegistriesPacketsKeysAndRenderers()
    {
        assertTrue(BuiltInRegistries.MOB_EFFECT.keySet().containsAll(List.of(id("barrier"), id("ghost"))));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.keySet().contains(id("spell_snowball")));
        // Comparing lists also checks order, so the spell keys must come out in registration order
        // with empty first.
        assertEquals(List.of(id("empty"), id("barrier"), id("blaze"), id("ghost"), id("growth"), id("heal"), id("nourish"), id("saturate"), id("snowball")),
                List.copyOf(BuiltInRegistries.REGISTRY.get(id("spells")).keySet()));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.keySet().contains(id("character")));
        // Comparing sets means no packet other than the three from Networking may be registered.
        assertEquals(Set.of(UpdateCharacter.class, UpdateSelectedSpell.class, CastSpell.class), Network.PACKETS.keySet());
        // Likewise, only the three keys from CrafterSpellsNeoClient may exist in the host's key
        // table.
        assertEquals(Set.of("key.crafterspells.open_spell_book", "key.crafterspells.cast_spell_1", "key.crafterspells.cast_spell_2"), KeyMapping.ALL.keySet());
        assertTrue(EntityRenderers.PROVIDERS.containsKey(EntityRegistry.SPELL_SNOWBALL.get()));
    }
}
