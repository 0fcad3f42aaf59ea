// Stand-in for Common Network's PacketContext.
package commonnetwork.networking.data;

import net.minecraft.server.level.ServerPlayer;

public record PacketContext<T>(ServerPlayer sender, T message, Side side)
{
}
