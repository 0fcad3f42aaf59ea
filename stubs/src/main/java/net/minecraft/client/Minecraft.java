// Stand-in for Minecraft's Minecraft: the client, with its level, player and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.MinecraftServer;

public class Minecraft
{
    private static Minecraft instance;
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final MinecraftServer singleplayerServer;
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    public Minecraft(MinecraftServer singleplayerServer)
    {
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft getInstance()
    {
        return instance;
    }

    public MinecraftServer getSingleplayerServer()
    {
        return singleplayerServer;
    }

    public RenderBuffers renderBuffers()
    {
        return renderBuffers;
    }

    /**
     * The old screen's removed() is not called here, unlike Minecraft.setScreen, which calls it
     * before switching.
     */
    public void setScreen(Screen screen)
    {
        this.screen = screen;
        if (screen != null)
        {
            // the GUI-scaled size of an 854x480 window
            screen.init(this, 427, 240);
        }
    }
}
