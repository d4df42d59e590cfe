// Stand-in for Minecraft's ParticleType (class_2396): decodes its effect from a command's compound and
// carries it to the client.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2396<T extends class_2394> {
    public final MapCodec<T> codec;
    public final class_9139<? super class_9129, T> packetCodec;

    public class_2396(MapCodec<T> codec, class_9139<? super class_9129, T> packetCodec) {
        this.codec = codec;
        this.packetCodec = packetCodec;
    }
}
