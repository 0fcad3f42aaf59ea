// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries
{
    private static final ResourceLocation ATTACHMENT_TYPES_NAME = ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types");
    /**
     * Registered into the root registry on class load, not during NewRegistryEvent as in NeoForge.
     */
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = Registry.register(BuiltInRegistries.REGISTRY, ATTACHMENT_TYPES_NAME, new Registry<AttachmentType<?>>(ResourceKey.createRegistryKey(ATTACHMENT_TYPES_NAME)));
}
