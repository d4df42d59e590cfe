/*
 * Carries the parameters of a flash particle: size, RGB color, alpha and lifetime. MAP_CODEC reads
 * them from map data and PACKET_CODEC sends them over the network. TYPE joins both codecs into the
 * particle type that StaticParticleMod registers and that StaticFlashParticleFactory turns into
 * particles.
 */
package com.example.staticparticle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record StaticFlashParticleEffect(float size, List<Float> color, float alpha, int lifetime) implements class_2394 {

    /**
     * The map codec refuses a color list shorter than three entries.
     */
    public static final MapCodec<StaticFlashParticleEffect> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.FLOAT.fieldOf("size").forGetter(StaticFlashParticleEffect::size),
                    Codec.FLOAT.listOf(3, Integer.MAX_VALUE).fieldOf("color").forGetter(StaticFlashParticleEffect::color),
                    Codec.FLOAT.fieldOf("alpha").forGetter(StaticFlashParticleEffect::alpha),
                    Codec.INT.fieldOf("lifetime").forGetter(StaticFlashParticleEffect::lifetime)
            ).apply(instance, StaticFlashParticleEffect::new)
    );

    /**
     * Writes and reads a fixed sequence: four floats for size and color, a float for alpha, then
     * an int for lifetime. decode must read in exactly the order encode writes.
     */
    public static final class_9139<class_9129, StaticFlashParticleEffect> PACKET_CODEC = new class_9139<>() {
        @Override
        public StaticFlashParticleEffect decode(class_9129 buffer) {
            float size = buffer.readFloat();
            float r = buffer.readFloat();
            float g = buffer.readFloat();
            float b = buffer.readFloat();
            float alpha = buffer.readFloat();
            int lifetime = buffer.readInt();
            // Only three color components travel, so any extra entries that MAP_CODEC accepted are
            // dropped after a network round trip.
            return new StaticFlashParticleEffect(size, List.of(r, g, b), alpha, lifetime);
        }

        @Override
        public void encode(class_9129 buffer, StaticFlashParticleEffect effect) {
            buffer.method_52941(effect.size());
            // Expects at least three color entries, because the record itself does not check the
            // list length.
            buffer.method_52941(effect.color().get(0));
            buffer.method_52941(effect.color().get(1));
            buffer.method_52941(effect.color().get(2));
            buffer.method_52941(effect.alpha());
            buffer.method_53002(effect.lifetime());
        }
    };

    /**
     * Static fields initialize in textual order, so TYPE must stay below MAP_CODEC and
     * PACKET_CODEC, or it would be built from null codecs.
     */
    public class_2396<?> method_10295() {
        return TYPE;
    }

    // Using a complex particle type to support our custom parameters
    public static final class_2396<StaticFlashParticleEffect> TYPE =
            FabricParticleTypes.complex(MAP_CODEC, PACKET_CODEC);

}
