/*
 * Registers the setfov command, which sends a SetFovPayload carrying one float to every selected
 * player. The handler resolves the targets, reads the value, sends one packet per player, reports
 * the count and returns it as the command result. Nothing on the server remembers the value after
 * sending.
 */
package com.example.staticparticle.command;

import com.example.staticparticle.network.SetFovPayload;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Operator command: /setfov <targets> <fov>
 *
 * Forces the player's FOV to the given value.
 * The override is cleared automatically when the player moves the FOV slider.
 *
 * Examples:
 *   /setfov @s 30       — narrow view
 *   /setfov @a 110      — wide view
 */
public class SetFovCommand {

    /**
     * Like the rendertext registration, this only adds a listener, so it must run before the
     * registration event fires.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, registrationEnvironment) -> {
            dispatcher.register(class_2170.method_9247("setfov")
                    .requires(class_2170.method_71774(class_2170.field_31839))
                    .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .then(class_2170.method_9244("fov", FloatArgumentType.floatArg())
                                    .executes(ctx -> {
                                        Collection<class_3222> targets =
                                                class_2186.method_9312(ctx, "targets");
                                        float fov = FloatArgumentType.getFloat(ctx, "fov");

                                        for (class_3222 player : targets) {
                                            ServerPlayNetworking.send(player, new SetFovPayload(fov));
                                        }

                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("Set FOV to " + fov + " for " + targets.size() + " player(s)."),
                                                true);
                                        // Returns 0 when the selector matched no players, since
                                        // the loop above then sends nothing.
                                        return targets.size();
                                    }))));
        });
    }
}
