// Stand-in for DataFixerUpper's MapCodec, decoding only: reads a value from the entries of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    /** @throws IllegalArgumentException when a field is missing or does not fit */
    A decode(Map<String, ?> map);

    /** The getter would serve encoding, which the stand-in does not do. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
