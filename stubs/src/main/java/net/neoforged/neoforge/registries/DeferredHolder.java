// Stand-in for NeoForge's DeferredHolder: bound to its registry's value by RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T>
{
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key)
    {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key)
    {
        return new DeferredHolder<>(key);
    }

    public ResourceLocation getId()
    {
        return key.location();
    }

    @SuppressWarnings("unchecked")
    void bind()
    {
        value = (T) BuiltInRegistries.REGISTRY.get(key.registry()).get(key.location());
    }

    @Override
    public T get()
    {
        // Stays unbound until RegisterEvent for its registry has run, while NeoForge's holder
        // looks the value up when first asked.
        if (value == null)
        {
            throw new IllegalStateException("Registry object not bound yet: " + key.location());
        }
        return value;
    }

    @Override
    public R value()
    {
        return get();
    }
}
