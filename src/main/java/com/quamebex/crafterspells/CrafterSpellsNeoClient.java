/*
 * Client-only entry point that connects the mod's keys, snowball renderer, and per-tick and
 * per-frame hooks to NeoForge. The constructor adds key and renderer registration to the mod event
 * bus, and adds the tick and level-render handlers to the game event bus. On each tick, presses of
 * the three keys become either the spell book screen or a CastSpell packet for slot 1 or 2. The
 * server then resolves that slot against the player's Character. During world rendering, the pose
 * stack and partial tick are passed to ClientMarkedEntityHandler so the marked entity's effect is
 * drawn.
 */
package com.quamebex.crafterspells;

import com.quamebex.crafterspells.client.ClientMarkedEntityHandler;
import com.quamebex.crafterspells.network.packet.CastSpell;
import com.quamebex.crafterspells.registry.EntityRegistry;
import com.quamebex.crafterspells.screen.CrafterSpellsScreen;
import com.quamebex.crafterspells.spell.SpellRegistry;

import commonnetwork.api.Dispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * dist = CLIENT keeps this class from being constructed on a dedicated server, where KeyMapping
 * and Minecraft do not exist.
 */
@Mod(value = Constants.MOD_ID, dist = Dist.CLIENT)
public class CrafterSpellsNeoClient
{
    private static final String CATEGORY = "key.categories.crafterspells";
    /**
     * The default bindings are B, Z and X. The first string of each is its translation key, and
     * all three appear under the CATEGORY heading in the controls menu.
     */
    public static final KeyMapping OPEN_SPELL_BOOK = new KeyMapping("key.crafterspells.open_spell_book", GLFW.GLFW_KEY_B, CATEGORY);
    public static final KeyMapping CAST_SPELL_1 = new KeyMapping("key.crafterspells.cast_spell_1", GLFW.GLFW_KEY_Z, CATEGORY);
    public static final KeyMapping CAST_SPELL_2 = new KeyMapping("key.crafterspells.cast_spell_2", GLFW.GLFW_KEY_X, CATEGORY);

    public CrafterSpellsNeoClient(IEventBus eventBus)
    {
        // Registration events fire on the mod bus, but tick and render events fire on
        // NeoForge.EVENT_BUS, so the listeners are split between the two buses.
        eventBus.addListener(RegisterKeyMappingsEvent.class, CrafterSpellsNeoClient::registerKeyMappings);
        eventBus.addListener(EntityRenderersEvent.RegisterRenderers.class, CrafterSpellsNeoClient::registerRenderers);
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, CrafterSpellsNeoClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, CrafterSpellsNeoClient::onRenderLevelStage);
    }

    private static void registerKeyMappings(RegisterKeyMappingsEvent event)
    {
        event.register(OPEN_SPELL_BOOK);
        event.register(CAST_SPELL_1);
        event.register(CAST_SPELL_2);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerEntityRenderer(EntityRegistry.SPELL_SNOWBALL.get(), ThrownItemRenderer::new);
    }

    private static void onClientTick(ClientTickEvent.Post event)
    {
        // consumeClick returns true once per queued press, so each loop drains every press since
        // the last tick. For example, two quick presses of Z send two CastSpell packets.
        while (OPEN_SPELL_BOOK.consumeClick())
        {
            // The screen receives every registered spell, including the empty one.
            Minecraft.getInstance().setScreen(new CrafterSpellsScreen(SpellRegistry.SPELLS_REGISTRY.stream().toList()));
        }
        while (CAST_SPELL_1.consumeClick())
        {
            Dispatcher.sendToServer(new CastSpell(1));
        }
        while (CAST_SPELL_2.consumeClick())
        {
            Dispatcher.sendToServer(new CastSpell(2));
        }
    }

    private static void onRenderLevelStage(RenderLevelStageEvent event)
    {
        // The render event fires once per stage in each frame, so filtering to one stage draws the
        // effects once per frame, after translucent blocks.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)
        {
            ClientMarkedEntityHandler.renderMarkedEntityEffects(event.getPoseStack(), event.getPartialTick().getGameTimeDeltaPartialTick(false));
        }
    }
}
