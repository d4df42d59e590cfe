// Stand-in for Minecraft's ServerCommandSource (class_2168): the player typing, its permission level, the
// players online and where feedback goes.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    public final class_3222 player;
    public final int level;
    public final List<class_3222> players;
    private final Consumer<String> output;

    public class_2168(class_3222 player, int level, List<class_3222> players, Consumer<String> output) {
        this.player = player;
        this.level = level;
        this.players = players;
        this.output = output;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // The broadcast flag is ignored; Minecraft also informs operators.
        output.accept(feedback.get().getString());
    }
}
