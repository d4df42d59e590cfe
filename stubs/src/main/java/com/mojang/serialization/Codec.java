// Stand-in for DataFixerUpper's Codec, decoding only: reads a value parsed from SNBT-like data
// (numbers, strings, lists and maps).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface Codec<A> {
    Codec<Float> FLOAT = value -> number(value).floatValue();
    Codec<Integer> INT = value -> number(value).intValue();

    /** @throws IllegalArgumentException when the value does not fit */
    A decode(Object value);

    private static Number number(Object value) {
        if (value instanceof Number number) return number;
        throw new IllegalArgumentException("Not a number: " + value);
    }

    default Codec<List<A>> listOf() {
        return value -> {
            // Failures throw IllegalArgumentException here; DataFixerUpper codecs return an error
            // DataResult instead.
            if (!(value instanceof List<?> list)) throw new IllegalArgumentException("Not a list: " + value);
            return list.stream().map(this::decode).toList();
        };
    }

    default Codec<List<A>> listOf(int minSize, int maxSize) {
        return value -> {
            List<A> list = listOf().decode(value);
            if (list.size() < minSize || list.size() > maxSize)
                throw new IllegalArgumentException("List size " + list.size() + " is outside [" + minSize + "-" + maxSize + "]: " + list);
            return list;
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
            return decode(map.get(name));
        };
    }
}
