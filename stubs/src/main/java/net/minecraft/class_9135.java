// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class class_9135 {
    public static final class_9139<class_2540, Float> field_48552 = of(class_2540::readFloat, class_2540::method_52941);
    public static final class_9139<class_2540, Integer> field_49675 = of(class_2540::readInt, class_2540::method_53002);
    /** UTF-8 bytes after their count. */
    public static final class_9139<class_2540, String> field_48554 = of(
            buffer -> new String(buffer.readBytes(buffer.readInt()), StandardCharsets.UTF_8),
            (buffer, value) -> {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                // The length is a plain 4-byte int with no limit, whereas Minecraft's string codec
                // writes a VarInt and caps the length.
                buffer.method_53002(bytes.length).writeBytes(bytes);
            });

    private static <V> class_9139<class_2540, V> of(Function<class_2540, V> decoder, BiConsumer<class_2540, V> encoder) {
        return new class_9139<>() {
            @Override
            public V decode(class_2540 buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(class_2540 buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }
}
