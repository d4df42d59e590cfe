/*
 * Registers the rendertext command and turns each way of typing it into one network send per
 * target player. Every executes node in the argument tree calls execute, passing either the parsed
 * size, duration and opacity or the class defaults for whichever trailing values were left off.
 * execute reads the shared arguments by name from the context, sends an identical
 * RenderTextPayload to each resolved target, reports the result and returns the player count.
 * register only adds a listener to the registration event, so it must run before that event fires
 * for the command to exist.
 */
package com.example.staticparticle.command;

import com.example.staticparticle.network.RenderTextPayload;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2178;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Operator command: /rendertext <targets> <alignment> <x> <y> <text> [size] [duration] [opacity]
 *
 * alignment: left | center | right
 * x, y:      normalized screen position (0.0 – 1.0)
 * size:      1.0 = normal (default), 0.5 = half scale
 * duration:  ticks (200 = 10 s default); -1 = permanent
 * opacity:   0.0 = invisible, 1.0 = fully opaque (default)
 *
 * The optional numeric arguments are nested after "text" as separate nodes
 * so they can be omitted when typing.
 *
 * Examples:
 *   /rendertext @a center 0.5 0.4 "Hello"             — 10 s, size 1.0
 *   /rendertext @a center 0.5 0.4 "Hello" 0.8         — 10 s, size 0.8
 *   /rendertext @a center 0.5 0.4 "Hello" 0.8 300     — 15 s, size 0.8
 *   /rendertext @a center 0.5 0.4 "Hello" 0.8 -1      — permanent
 *   /rendertext @a center 0.5 0.4 "Hello" 0.5 200 0.6 — half-scale, 60% opacity
 */
public class RenderTextCommand {

    /**
     * Filled in by branches that stop before size, duration or opacity; typing only a size of 0.8
     * calls execute with 0.8, 200 and 1.0.
     */
    private static final float DEFAULT_SIZE     = 1.0f;
    private static final int   DEFAULT_DURATION = 200;
    private static final float DEFAULT_OPACITY  = 1.0f;

    /**
     * Adds the listener each time it is called, so calling it twice registers the tree twice.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, registrationEnvironment) -> {
            // Each optional argument hangs under the previous one, so duration cannot be given
            // without size and opacity needs both. Brigadier enforces the numeric bounds while
            // parsing, rejecting the command before execute runs: x, y and opacity within 0 to 1,
            // size within 0.1 to 20, duration at least -1.
            dispatcher.register(class_2170.method_9247("rendertext")
                    .requires(class_2170.method_71774(class_2170.field_31839))
                    .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .then(class_2170.method_9244("alignment", StringArgumentType.word())
                                    .suggests((ctx, builder) -> {
                                        // These are only tab-completion hints: word() accepts any
                                        // single word, and execute forwards the alignment string
                                        // unchanged into the payload.
                                        builder.suggest("left");
                                        builder.suggest("center");
                                        builder.suggest("right");
                                        return builder.buildFuture();
                                    })
                                    .then(class_2170.method_9244("x", FloatArgumentType.floatArg(0f, 1f))
                                            .then(class_2170.method_9244("y", FloatArgumentType.floatArg(0f, 1f))
                                                    // optional numeric args become separate branches after "text"
                                                    .then(class_2170.method_9244("text", class_2178.method_9281(registryAccess))
                                                            // no numeric args → all defaults
                                                            .executes(ctx -> execute(
                                                                    class_2186.method_9312(ctx, "targets"),
                                                                    ctx, DEFAULT_SIZE, DEFAULT_DURATION, DEFAULT_OPACITY))
                                                            // one numeric arg → size
                                                            .then(class_2170.method_9244("size", FloatArgumentType.floatArg(0.1f, 20f))
                                                                    .executes(ctx -> execute(
                                                                            class_2186.method_9312(ctx, "targets"),
                                                                            ctx,
                                                                            FloatArgumentType.getFloat(ctx, "size"),
                                                                            DEFAULT_DURATION, DEFAULT_OPACITY))
                                                                    // two numeric args → size + duration
                                                                    .then(class_2170.method_9244("duration", IntegerArgumentType.integer(-1))
                                                                            .executes(ctx -> execute(
                                                                                    class_2186.method_9312(ctx, "targets"),
                                                                                    ctx,
                                                                                    FloatArgumentType.getFloat(ctx, "size"),
                                                                                    IntegerArgumentType.getInteger(ctx, "duration"),
                                                                                    DEFAULT_OPACITY))
                                                                            // three numeric args → size + duration + opacity
                                                                            .then(class_2170.method_9244("opacity", FloatArgumentType.floatArg(0f, 1f))
                                                                                    .executes(ctx -> execute(
                                                                                            class_2186.method_9312(ctx, "targets"),
                                                                                            ctx,
                                                                                            FloatArgumentType.getFloat(ctx, "size"),
                                                                                            IntegerArgumentType.getInteger(ctx, "duration"),
                                                                                            FloatArgumentType.getFloat(ctx, "opacity"))))))))))));
        });
    }

    /**
     * Every executes branch passes through the alignment, x, y and text nodes, so those values can
     * be read by name here. Only the three trailing values vary per branch and arrive as
     * parameters.
     */
    private static int execute(Collection<class_3222> targets,
                                CommandContext<class_2168> ctx,
                                float size, int duration, float opacity) throws CommandSyntaxException {
        String alignment = StringArgumentType.getString(ctx, "alignment");
        float  x         = FloatArgumentType.getFloat(ctx, "x");
        float  y         = FloatArgumentType.getFloat(ctx, "y");
        // Read after the numeric arguments, but all four come from the same parsed context, so
        // their order here does not matter.
        class_2561 text  = class_2178.method_67414(ctx, "text");

        // Each target gets its own payload carrying the same values; an empty collection sends
        // nothing and the command returns 0.
        for (class_3222 player : targets) {
            ServerPlayNetworking.send(player,
                    new RenderTextPayload(text, alignment, x, y, size, duration, opacity));
        }

        // Any negative duration is labelled permanent, although the parser only lets -1 through;
        // 300 gives "300 ticks".
        String durationLabel = duration < 0 ? "permanent" : duration + " ticks";
        // The message is supplied as a lambda, so the string is only built if the feedback is
        // actually produced.
        ctx.getSource().method_9226(
                () -> class_2561.method_43470("Rendered text for " + targets.size() + " player(s) [" + durationLabel + "]"),
                true);
        // The command result is the number of players sent to, for example 3 when the selector
        // matched three players.
        return targets.size();
    }
}
