// Stand-in for Common Network's Network: keeps each packet's encoder, decoder and handler.
package commonnetwork.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import commonnetwork.networking.data.PacketContext;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class Network
{
    public static final Map<Class<?>, PacketContainer<?>> PACKETS = new LinkedHashMap<>();

    public static <T> void registerPacket(ResourceLocation packetIdentifier, Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, Consumer<PacketContext<T>> handler)
    {
        PACKETS.put(messageType, new PacketContainer<>(encoder, decoder, handler));
    }

    public record PacketContainer<T>(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, Consumer<PacketContext<T>> handler)
    {
    }
}
