// Stand-in for Common Network's Dispatcher: encodes a packet, decodes it on the other side and hands it to its handler.
package commonnetwork.api;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class Dispatcher
{
    public static <T> void sendToServer(T packet)
    {
        Minecraft minecraft = Minecraft.getInstance();
        // The handler runs before this returns, not later on the receiving thread.
        deliver(packet, (ServerPlayer) minecraft.getSingleplayerServer().overworld().getPlayerByUUID(minecraft.player.getUUID()), Side.SERVER);
    }

    public static <T> void sendToClient(T packet, ServerPlayer player)
    {
        // only the local player's client runs here
        if (player.getUUID().equals(Minecraft.getInstance().player.getUUID()))
        {
            deliver(packet, null, Side.CLIENT);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(T packet, ServerPlayer sender, Side side)
    {
        Network.PacketContainer<T> container = (Network.PacketContainer<T>) Network.PACKETS.get(packet.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        container.encoder().accept(packet, buffer);
        container.handler().accept(new PacketContext<>(sender, container.decoder().apply(buffer), side));
    }
}
