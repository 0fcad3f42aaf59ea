package com.quamebex.crafterspells.registry;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * A registered object, as the value itself or as a holder of its registry's type
 */
public class RegistryObject<R, T extends R> implements Supplier<T>
{
    private final DeferredHolder<R, T> holder;

    public RegistryObject(DeferredHolder<R, T> holder)
    {
        this.holder = holder;
    }

    @Override
    public T get()
    {
        // Fails if called before the registry has been filled.
        return holder.get();
    }

    /**
     * Effect maps key on the holder rather than the value; CastTest looks up GHOST this way.
     */
    public Holder<R> asHolder()
    {
        return holder;
    }
}
