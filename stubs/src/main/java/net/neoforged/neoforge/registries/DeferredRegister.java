// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T>
{
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private Registry<T> customRegistry;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace)
    {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace)
    {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace)
    {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier)
    {
        DeferredHolder<T, I> holder = DeferredHolder.create(ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        // A repeated name is not rejected here, unlike NeoForge, which throws on duplicate
        // registration.
        entries.put(holder, supplier);
        return holder;
    }

    public Registry<T> makeRegistry(Consumer<RegistryBuilder<T>> consumer)
    {
        RegistryBuilder<T> builder = new RegistryBuilder<>(registryKey);
        consumer.accept(builder);
        customRegistry = builder.create();
        return customRegistry;
    }

    public void register(IEventBus bus)
    {
        // Can be called more than once and adds listeners each time, while NeoForge throws on a
        // second call.
        bus.addListener(RegisterEvent.class, this::addEntries);
        if (customRegistry != null)
        {
            bus.addListener(NewRegistryEvent.class, event -> event.register(customRegistry));
        }
    }

    private void addEntries(RegisterEvent event)
    {
        if (event.getRegistryKey().equals(registryKey))
        {
            entries.forEach((holder, supplier) ->
            {
                event.register(registryKey, holder.getId(), supplier::get);
                holder.bind();
            });
        }
    }
}
