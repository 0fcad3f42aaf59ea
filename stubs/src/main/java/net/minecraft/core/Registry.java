// Stand-in for Minecraft's Registry: values by name and by id, in the order they were registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T>
{
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key)
    {
        this.key = key;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation location, T value)
    {
        registry.add(location, value);
        return value;
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, ResourceLocation location, T value)
    {
        return Holder.direct(register(registry, location, value));
    }

    /**
     * Duplicates get no check: a reused location appends the value again and replaces the old name
     * mapping, where Minecraft's registry throws on a duplicate key.
     */
    private void add(ResourceLocation location, T value)
    {
        byId.add(value);
        byLocation.put(location, value);
        byValue.put(value, location);
    }

    public ResourceKey<? extends Registry<T>> key()
    {
        return key;
    }

    public ResourceLocation getKey(T value)
    {
        return byValue.get(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value)
    {
        return Optional.ofNullable(getKey(value)).map(location -> ResourceKey.create(key, location));
    }

    public T get(ResourceLocation location)
    {
        return byLocation.get(location);
    }

    public T get(ResourceKey<T> resourceKey)
    {
        return get(resourceKey.location());
    }

    public int getId(T value)
    {
        return byId.indexOf(value);
    }

    public T byId(int id)
    {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    public Set<ResourceLocation> keySet()
    {
        return byLocation.keySet();
    }

    public Stream<T> stream()
    {
        return byId.stream();
    }

    public Codec<T> byNameCodec()
    {
        return new Codec<>() {};
    }
}
