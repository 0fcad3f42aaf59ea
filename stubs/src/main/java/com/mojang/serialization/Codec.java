// Stand-in for DataFixerUpper's Codec: only the builder calls that Character.CODEC makes.
package com.mojang.serialization;

public interface Codec<A>
{
    default MapCodec<A> fieldOf(String name)
    {
        return new MapCodec<>();
    }
}
