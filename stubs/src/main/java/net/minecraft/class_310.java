// Stand-in for Minecraft's MinecraftClient (class_310): options, text renderer, window and the tasks queued
// for the client thread.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client does before each tick and frame. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
