/*
 * Runs common initialization. It registers both particle types in the particle type registry under
 * the mod's namespace, registers the two server-to-client payload types with their codecs, and
 * registers the commands.
 */
package com.example.staticparticle;

import com.example.staticparticle.command.RenderTextCommand;
import com.example.staticparticle.command.SetFovCommand;
import com.example.staticparticle.network.RenderTextPayload;
import com.example.staticparticle.network.SetFovPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class StaticParticleMod implements ModInitializer {

    public static final String MOD_ID = "staticparticle";

    @Override
    public void onInitialize() {
        // Register the static particle types
        class_2378.method_10230(class_7923.field_41180,
                class_2960.method_60655(MOD_ID, "static_particle"),
                StaticParticleEffect.TYPE);

        // The ids "static_particle" and "static_flash" pair each type with its own effect class.
        // The client registers factories against the same TYPE objects.
        class_2378.method_10230(class_7923.field_41180,
                class_2960.method_60655(MOD_ID, "static_flash"),
                StaticFlashParticleEffect.TYPE);

        // Register network payloads
        PayloadTypeRegistry.playS2C().register(SetFovPayload.ID, SetFovPayload.CODEC);
        // The client receivers look these payloads up through the same ID objects registered here,
        // so ID and CODEC must stay in step on both sides.
        PayloadTypeRegistry.playS2C().register(RenderTextPayload.ID, RenderTextPayload.CODEC);

        // Register commands
        SetFovCommand.register();
        RenderTextCommand.register();
    }

}
