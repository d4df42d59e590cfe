// Stand-in for Minecraft's EntityArgumentType (class_2186), players only: @a, @s, @p or a player's name.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> players = switch (selector) {
            case "@a" -> source.players;
            // The source is a player, so it is also the nearest one.
            case "@s", "@p" -> List.of(source.player);
            default -> source.players.stream().filter(player -> player.name.equals(selector)).toList();
        };
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String selector = reader.readUntil(" ");
        // Only bare @a, @s and @p are accepted here; Minecraft's selectors also take other kinds
        // and bracketed options.
        if (selector.startsWith("@") && !List.of("@a", "@s", "@p").contains(selector)) {
            throw new CommandSyntaxException("Unknown selector type '" + selector + "'");
        }
        return selector;
    }
}
