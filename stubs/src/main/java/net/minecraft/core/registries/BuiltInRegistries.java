// Stand-in for Minecraft's BuiltInRegistries: the root registry and the ones Crafter Spells uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries
{
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
    public static final Registry<MobEffect> MOB_EFFECT = registerSimple("mob_effect");
    /**
     * A plain registry here, so an unknown name gives null; Minecraft's entity type registry falls
     * back to its default entry.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = registerSimple("entity_type");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = registerSimple("particle_type");

    private static <T> Registry<T> registerSimple(String name)
    {
        ResourceLocation location = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(REGISTRY, location, new Registry<T>(ResourceKey.createRegistryKey(location)));
    }
}
