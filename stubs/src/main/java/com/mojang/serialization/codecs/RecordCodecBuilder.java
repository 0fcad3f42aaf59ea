// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a codec that nothing here saves with.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;

public class RecordCodecBuilder<O, F>
{
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder)
    {
        return builder.apply(new Instance<>());
    }

    public static class Instance<O>
    {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second)
        {
            return new P2<>();
        }
    }

    public static class P2<O, F1, F2>
    {
        /**
         * The function is dropped, whereas DataFixerUpper's codec calls it to build the record
         * when decoding.
         */
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> function)
        {
            return new Codec<>() {};
        }
    }
}
