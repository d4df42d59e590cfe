// Stand-in for Minecraft's TextArgumentType (class_2178): a quoted string or one word, as literal text.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2178 implements ArgumentType<class_2561> {
    public static class_2178 method_9281(class_7157 registryAccess) {
        return new class_2178();
    }

    public static class_2561 method_67414(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2561.class);
    }

    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        // Reads a quoted string or one word as literal text; Minecraft's type parses a full text
        // component.
        return class_2561.method_43470(reader.readString());
    }
}
