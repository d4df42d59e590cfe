// Stand-in for DataFixerUpper's RecordCodecBuilder (with its Instance, Products.P4 and Function4),
// decoding only: a record's map codec built from four field codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only the four-field form exists here, while DataFixerUpper's group takes from one to
         * sixteen fields.
         */
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new P4<>(t1, t2, t3, t4);
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                        RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        public MapCodec<O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
            return map -> function.apply(t1.field.decode(map), t2.field.decode(map), t3.field.decode(map), t4.field.decode(map));
        }
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }
}
