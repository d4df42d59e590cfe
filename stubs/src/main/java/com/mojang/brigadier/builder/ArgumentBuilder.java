// Stand-in for Brigadier's ArgumentBuilder; here the builder is also the node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    /** Reads this node's part of the line: the parsed value, or null when a literal does not match. */
    public abstract Object parse(StringReader reader) throws CommandSyntaxException;

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
}
