// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf
{
    /**
     * Fixed at 1024 bytes, so writing past that throws, where Minecraft's Netty-backed buffer
     * grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value)
    {
        buffer.putInt(value);
        return this;
    }

    public int readInt()
    {
        int value = buffer.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public FriendlyByteBuf writeUtf(String text)
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int here, not Minecraft's VarInt.
        writeInt(bytes.length);
        buffer.put(bytes);
        return this;
    }

    public String readUtf()
    {
        int length = readInt();
        String text = new String(buffer.array(), readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    public void writeResourceKey(ResourceKey<?> key)
    {
        writeUtf(key.location().toString());
    }

    public <T> ResourceKey<T> readResourceKey(ResourceKey<? extends Registry<T>> registryKey)
    {
        return ResourceKey.create(registryKey, ResourceLocation.parse(readUtf()));
    }
}
