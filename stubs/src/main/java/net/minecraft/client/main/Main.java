// Stand-in for Minecraft's client main: loads the mods named in its arguments, makes a world with the local player at 0 64 0, and reads console commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main
{
    /**
     * Unlike Minecraft's client Main, which parses launch options and opens a window, this loop
     * runs each stdin line through run. A RuntimeException, such as a bad number or a missing
     * word, prints an error line and reading goes on.
     */
    public static void main(String[] args) throws Exception
    {
        load(args);
        newWorld();
        System.out.println("Crafter Spells host: local player " + Minecraft.getInstance().player.getId() + " at 0 64 0. Commands: key, click, drag, scroll, frame, tick, spawn, crop, set, move, show");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine())
        {
            try
            {
                System.out.print(run(line));
            }
            catch (RuntimeException e)
            {
                System.out.println("error: " + e);
            }
        }
    }

    // builds the mod bus, constructs each mod class on it, then posts the loading events
    public static void load(String... modClasses) throws ReflectiveOperationException
    {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModLoadingContext.get().setActiveContainer(new ModContainer(modBus));
        for (String modClass : modClasses)
        {
            Class.forName(modClass).getConstructor(IEventBus.class).newInstance(modBus);
        }
        modBus.post(new NewRegistryEvent());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList())
        {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /**
     * Minecraft's Main builds no world. Here the LocalPlayer takes the server player's id and
     * UUID, by which Camera and Dispatcher pair the two. That player joins only after
     * Minecraft.getInstance() holds the client player, so packets sent on join can reach it.
     */
    public static void newWorld()
    {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.moveTo(0, 64, 0, 0, 0);
        Minecraft minecraft = new Minecraft(server);
        minecraft.level = new ClientLevel(server.overworld());
        minecraft.player = new LocalPlayer(minecraft.level);
        minecraft.player.setId(player.getId());
        minecraft.player.setUUID(player.getUUID());
        server.overworld().addFreshEntity(player);
    }

    public static String run(String line)
    {
        String[] words = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        ServerLevel level = minecraft.getSingleplayerServer().overworld();
        switch (words[0])
        {
            case "key" ->
            {
                // Minecraft's Main reads no commands. Here, key clicks the first mapping whose
                // name ends with the word, then posts one client tick so tick handlers can take
                // the click with consumeClick.
                KeyMapping.ALL.values().stream().filter(key -> key.getName().endsWith(words[1])).findFirst().orElseThrow().click();
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "click" -> minecraft.screen.mouseClicked(number(words[1]), number(words[2]), 0);
            case "drag" -> minecraft.screen.mouseDragged(number(words[1]), number(words[2]), 0, 0, 0);
            case "scroll" -> minecraft.screen.mouseScrolled(number(words[1]), number(words[2]), 0, number(words[3]));
            case "frame" ->
            {
                return frame(minecraft);
            }
            case "tick" ->
            {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                {
                    level.tick();
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
            }
            case "spawn" ->
            {
                Entity entity = words[1].equals("player") ? new ServerPlayer(level) : new LivingEntity(EntityType.ZOMBIE, level);
                entity.moveTo(number(words[2]), number(words[3]), number(words[4]), 0, 0);
                level.addFreshEntity(entity);
                return "spawned " + entity.getId() + "\n";
            }
            case "crop" -> level.setBlockAndUpdate(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), ((CropBlock) Blocks.WHEAT).getStateForAge(words.length > 4 ? Integer.parseInt(words[4]) : 0));
            case "set" ->
            {
                Entity entity = level.getEntity(Integer.parseInt(words[1]));
                float value = (float) number(words[3]);
                switch (words[2])
                {
                    case "health" -> ((LivingEntity) entity).setHealth(value);
                    case "food" -> ((Player) entity).getFoodData().setFoodLevel((int) value);
                    case "saturation" -> ((Player) entity).getFoodData().setSaturation(value);
                    default -> throw new IllegalArgumentException("set what: " + words[2]);
                }
            }
            case "move" ->
            {
                Entity entity = level.getEntity(Integer.parseInt(words[1]));
                float yRot = words.length > 5 ? (float) number(words[5]) : entity.getYRot();
                float xRot = words.length > 6 ? (float) number(words[6]) : entity.getXRot();
                entity.moveTo(number(words[2]), number(words[3]), number(words[4]), yRot, xRot);
            }
            case "show" ->
            {
                return show(minecraft, level);
            }
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
        return "";
    }

    private static double number(String word)
    {
        return Double.parseDouble(word);
    }

    private static String frame(Minecraft minecraft)
    {
        // Clearing FRAME first leaves only this frame's lines. Each level stage is posted with
        // partial tick 1, then the screen draws with the mouse at 0 0.
        RenderSystem.FRAME.clear();
        PoseStack poseStack = new PoseStack();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
        {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, runsNormally -> 1.0F));
        }
        if (minecraft.screen != null)
        {
            minecraft.screen.render(new GuiGraphics(), 0, 0, 1.0F);
        }
        return RenderSystem.FRAME.stream().map(drawn -> drawn + "\n").collect(Collectors.joining());
    }

    private static String show(Minecraft minecraft, ServerLevel level)
    {
        StringBuilder out = new StringBuilder();
        for (Entity entity : level.entities.values())
        {
            out.append(String.format("#%d %s at %.2f %.2f %.2f", entity.getId(), name(entity.getType()), entity.getX(), entity.getY(), entity.getZ()));
            if (entity instanceof LivingEntity living)
            {
                out.append(String.format(" health %.1f armor %.1f speed %.3f", living.getHealth(), living.getAttributeValue(Attributes.ARMOR), living.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                living.getActiveEffectsMap().values().forEach(effect -> out.append(" effect ").append(name(effect.getEffect().value())).append(' ').append(effect.getAmplifier()).append(' ').append(effect.getDuration()));
            }
            if (entity instanceof Player player)
            {
                out.append(" food ").append(player.getFoodData().getFoodLevel()).append(" saturation ").append(player.getFoodData().getSaturationLevel());
            }
            out.append(" fire ").append(entity.getRemainingFireTicks()).append(" noPhysics ").append(entity.noPhysics).append(fields(entity)).append('\n');
        }
        out.append("client").append(fields(minecraft.player)).append('\n');
        level.blocks.forEach((pos, state) -> out.append(String.format("crop %d %d %d age %d%n", pos.getX(), pos.getY(), pos.getZ(), state.age)));
        for (Level side : new Level[] { level, minecraft.level })
        {
            Map<String, Long> events = side.events.stream().collect(Collectors.groupingBy(Function.identity(), LinkedHashMap::new, Collectors.counting()));
            events.forEach((event, count) -> out.append(event).append(count > 1 ? " x" + count : "").append('\n'));
            // Events are cleared once printed, so each show lists only the events since the
            // previous one. A repeated event prints once, as event x3.
            side.events.clear();
        }
        return out.toString();
    }

    // an entity's attachments, each with its fields
    private static String fields(Entity entity)
    {
        StringBuilder out = new StringBuilder();
        for (Object attachment : entity.attachments.values())
        {
            out.append(' ').append(attachment.getClass().getSimpleName()).append(" {");
            for (Field field : attachment.getClass().getDeclaredFields())
            {
                if (!Modifier.isStatic(field.getModifiers()))
                {
                    field.setAccessible(true);
                    try
                    {
                        out.append(' ').append(field.getName()).append('=').append(name(field.get(attachment)));
                    }
                    catch (IllegalAccessException e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            }
            out.append(" }");
        }
        return out.toString();
    }

    // a registered value by its registry name
    @SuppressWarnings("unchecked")
    private static String name(Object value)
    {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList())
        {
            Object key = ((Registry<Object>) registry).getKey(value);
            if (key != null)
            {
                return key.toString();
            }
        }
        return String.valueOf(value);
    }
}
