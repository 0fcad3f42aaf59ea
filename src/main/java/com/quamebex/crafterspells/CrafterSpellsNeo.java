package com.quamebex.crafterspells;

import java.util.function.Supplier;

import com.quamebex.crafterspells.attachment.Character;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(Constants.MOD_ID)
@SuppressWarnings("removal")
public class CrafterSpellsNeo
{
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Constants.MOD_ID);

    public static final Supplier<AttachmentType<Character>> CHARACTER = ATTACHMENT_TYPES.register("character", () -> AttachmentType.builder(Character::new).serialize(Character.CODEC).copyOnDeath().build());

    @SuppressWarnings("unused")
    public CrafterSpellsNeo(IEventBus eventBus)
    {
        CommonClass.init();
    }
}
