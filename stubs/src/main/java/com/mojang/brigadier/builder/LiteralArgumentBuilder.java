// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word of the command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    protected LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public Object parse(StringReader reader) {
        return reader.readUntil(" ").equals(name) ? name : null;
    }
}
