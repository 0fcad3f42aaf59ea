// Stand-in for NeoForge's NewRegistryEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent
{
    public <T> void register(Registry<T> registry)
    {
        // Registers the registry at once, whereas NeoForge collects it and adds it after the event
        // ends.
        Registry.register(BuiltInRegistries.REGISTRY, registry.key().location(), registry);
    }
}
