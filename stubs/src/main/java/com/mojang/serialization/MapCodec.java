// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public class MapCodec<A>
{
    /**
     * The getter is ignored, whereas DataFixerUpper keeps it to read the field when encoding.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter)
    {
        return new RecordCodecBuilder<>();
    }
}
