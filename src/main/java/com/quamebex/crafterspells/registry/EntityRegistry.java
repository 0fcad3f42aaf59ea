/*
 * Declares the spell snowball entity type in a deferred register. init attaches that register to
 * the active mod's event bus, so the type is created during registration.
 */
package com.quamebex.crafterspells.registry;

import com.quamebex.crafterspells.Constants;
import com.quamebex.crafterspells.entity.SpellSnowballEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityRegistry
{
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, Constants.MOD_ID);

    /**
     * A 0.25 by 0.25 box in the MISC category. The client draws it with ThrownItemRenderer.
     */
    public static final RegistryObject<EntityType<?>, EntityType<SpellSnowballEntity>> SPELL_SNOWBALL = new RegistryObject<>(ENTITY_TYPES.register("spell_snowball",
            () -> EntityType.Builder.<SpellSnowballEntity>of(SpellSnowballEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("spell_snowball")));

    public static void init()
    {
        // Must be called while a mod container is active, such as from the mod constructor,
        // because it reads that container's event bus.
        ENTITY_TYPES.register(ModLoadingContext.get().getActiveContainer().getEventBus());
    }
}
