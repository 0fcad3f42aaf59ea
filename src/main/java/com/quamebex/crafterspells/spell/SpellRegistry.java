/*
 * Creates the mod's own spell registry and registers the nine spells in it. New Characters default
 * both slots to EMPTY_SPELL. This registry also backs the Character codec and the packets, which
 * refer to spells by name or by numeric id.
 */
package com.quamebex.crafterspells.spell;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.registry.RegistryObject;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SpellRegistry
{
    public static final ResourceKey<Registry<Spell>> SPELLS_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "spells"));
    public static final DeferredRegister<Spell> SPELLS = DeferredRegister.create(SPELLS_KEY, Constants.MOD_ID);
    /**
     * makeRegistry with an empty builder callback creates the registry with default settings.
     */
    public static final Registry<Spell> SPELLS_REGISTRY = SPELLS.makeRegistry(builder -> {});

    /**
     * The int passed to each constructor counts up from 0 in registration order. LoadTest checks
     * that the registry keys come out in this same order.
     */
    public static final RegistryObject<Spell, EmptySpell> EMPTY_SPELL = new RegistryObject<>(SPELLS.register("empty", () -> new EmptySpell(0)));
    public static final RegistryObject<Spell, Barrier> BARRIER = new RegistryObject<>(SPELLS.register("barrier", () -> new Barrier(1)));
    public static final RegistryObject<Spell, Blaze> BLAZE = new RegistryObject<>(SPELLS.register("blaze", () -> new Blaze(2)));
    public static final RegistryObject<Spell, Ghost> GHOST = new RegistryObject<>(SPELLS.register("ghost", () -> new Ghost(3)));
    public static final RegistryObject<Spell, Growth> GROWTH = new RegistryObject<>(SPELLS.register("growth", () -> new Growth(4)));
    public static final RegistryObject<Spell, Heal> HEAL = new RegistryObject<>(SPELLS.register("heal", () -> new Heal(5)));
    public static final RegistryObject<Spell, Nourish> NOURISH = new RegistryObject<>(SPELLS.register("nourish", () -> new Nourish(6)));
    public static final RegistryObject<Spell, Saturate> SATURATE = new RegistryObject<>(SPELLS.register("saturate", () -> new Saturate(7)));
    public static final RegistryObject<Spell, Snowball> SNOWBALL = new RegistryObject<>(SPELLS.register("snowball", () -> new Snowball(8)));

    public static void init()
    {
        // Attaches the register to the active mod's bus, so it must run during mod construction,
        // before any spell is fetched with get.
        SPELLS.register(ModLoadingContext.get().getActiveContainer().getEventBus());
    }
}
