/*
 * Declares the barrier and ghost mob effects in a deferred register, which init attaches to the
 * active mod's event bus.
 */
package com.quamebex.crafterspells.registry;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.effect.BarrierEffect;
import com.quamebex.crafterspells.effect.GhostEffect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MobEffectRegistry
{
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, Constants.MOD_ID);

    /**
     * The effect classes are only constructed at registration. The asHolder form of these entries
     * is the key used in active-effect maps, as CastTest shows.
     */
    public static final RegistryObject<MobEffect, BarrierEffect> BARRIER = new RegistryObject<>(MOB_EFFECTS.register("barrier", () -> new BarrierEffect(0x99CCFF)));
    public static final RegistryObject<MobEffect, GhostEffect> GHOST = new RegistryObject<>(MOB_EFFECTS.register("ghost", GhostEffect::new));

    public static void init()
    {
        // Reads the active container's event bus, so it must run during mod construction.
        MOB_EFFECTS.register(ModLoadingContext.get().getActiveContainer().getEventBus());
    }
}
