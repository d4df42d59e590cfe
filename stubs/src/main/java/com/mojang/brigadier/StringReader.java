// Stand-in for Brigadier's StringReader: a cursor over a typed command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public class StringReader {
    public final String string;
    public int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    /** Reads up to the next character in {@code stops}, or to the end. */
    public String readUntil(String stops) {
        int start = cursor;
        while (canRead() && stops.indexOf(peek()) < 0) cursor++;
        return string.substring(start, cursor);
    }

    /** A double-quoted string with backslash escapes, or one word. */
    public String readString() throws CommandSyntaxException {
        // Brigadier also accepts single quotes and ends an unquoted word at any character outside
        // letters, digits and _-.+, not only at a space.
        if (!canRead() || peek() != '"') return readUntil(" ");
        StringBuilder result = new StringBuilder();
        for (cursor++; canRead(); cursor++) {
            char c = peek();
            if (c == '"') {
                cursor++;
                return result.toString();
            }
            if (c == '\\') cursor++;
            if (canRead()) result.append(peek());
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    /** One word read as a number of the given kind ("Float", "Integer") and checked against its bounds. */
    public <T extends Comparable<T>> T readNumber(String kind, Function<String, T> parser, T min, T max)
            throws CommandSyntaxException {
        String word = readUntil(" ");
        T value;
        try {
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind.toLowerCase() + " '" + word + "'");
        }
        if (value.compareTo(min) < 0) throw new CommandSyntaxException(kind + " must not be less than " + min + ", found " + value);
        if (value.compareTo(max) > 0) throw new CommandSyntaxException(kind + " must not be more than " + max + ", found " + value);
        return value;
    }
}
