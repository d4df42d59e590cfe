// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs typed lines and completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns the builder, which here is also the node; Brigadier returns a built
     * LiteralCommandNode.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(root, new StringReader(input), context);
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(context);
    }

    /** What the node being typed at the end of {@code input} suggests. */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        int split = input.lastIndexOf(' ') + 1;
        String partial = input.substring(split);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(root, new StringReader(input.substring(0, split)), context);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node == null ? List.<ArgumentBuilder<S, ?>>of() : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child instanceof LiteralArgumentBuilder && child.name.startsWith(partial)) result.add(child.name);
            SuggestionProvider<S> provider = child instanceof RequiredArgumentBuilder
                    ? ((RequiredArgumentBuilder<S, ?>) child).suggestionsProvider : null;
            // Provider suggestions are added whole, since this builder holds no typed text,
            // whereas Brigadier's builder carries the input and its start offset.
            if (provider != null) result.addAll(provider.getSuggestions(context, new SuggestionsBuilder()).join().list());
        }
        return result;
    }

    /** The node on which the whole line ends, trying each child the source may use; null when none fits. */
    private ArgumentBuilder<S, ?> parse(ArgumentBuilder<S, ?> node, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        if (!reader.canRead()) return node;
        int start = reader.cursor;
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (!child.requirement.test(context.getSource())) continue;
            reader.cursor = start;
            try {
                Object value = child.parse(reader);
                if (value == null) continue;
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                if (reader.canRead()) reader.cursor++;
                if (child instanceof RequiredArgumentBuilder) context.arguments.put(child.name, value);
                ArgumentBuilder<S, ?> end = parse(child, reader, context);
                if (end != null) return end;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        if (error != null) throw error;
        return null;
    }
}
