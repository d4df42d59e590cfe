package com.example.staticparticle.network;

import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_8824;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → client packet that draws a line of text on the player's screen
 * for a configurable duration.
 *
 * x and y are normalized coordinates (0.0–1.0) relative to the screen,
 * where (0, 0) is top-left and (1, 1) is bottom-right.
 *
 * alignment: "left" | "center" | "right"
 * size:      multiplier on font scale (1.0 = normal)
 * duration:  how long to render in ticks; negative = permanent
 * opacity:   0.0 = invisible, 1.0 = fully opaque
 */
public record RenderTextPayload(class_2561 text, String alignment, float x, float y, float size, int duration, float opacity)
        implements class_8710 {

    /**
     * The namespace and path must match between server and client registration or the payload
     * cannot be routed.
     */
    public static final class_8710.class_9154<RenderTextPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("staticparticle", "render_text"));

    /**
     * Written by hand because the record has seven fields. decode must read in exactly the order
     * encode writes: text, alignment, x, y, size, duration, opacity.
     */
    public static final class_9139<class_2540, RenderTextPayload> CODEC =
        new class_9139<class_2540, RenderTextPayload>() {
            @Override
            public RenderTextPayload decode(class_2540 buf) {
                // Text comes first. Any change to the field order or the field codecs has to be
                // made on both sides together.
                class_2561 text = class_8824.field_49668.decode(buf);
                String alignment = class_9135.field_48554.decode(buf);
                float x = class_9135.field_48552.decode(buf);
                float y = class_9135.field_48552.decode(buf);
                float size = class_9135.field_48552.decode(buf);
                // duration uses a different codec from the float fields, so swapping it with a
                // neighbouring float would misread every field after it.
                int duration = class_9135.field_49675.decode(buf);
                float opacity = class_9135.field_48552.decode(buf);
                return new RenderTextPayload(text, alignment, x, y, size, duration, opacity);
            }

            @Override
            public void encode(class_2540 buf, RenderTextPayload p) {
                class_8824.field_49668.encode(buf, p.text());
                class_9135.field_48554.encode(buf, p.alignment());
                class_9135.field_48552.encode(buf, p.x());
                class_9135.field_48552.encode(buf, p.y());
                class_9135.field_48552.encode(buf, p.size());
                class_9135.field_49675.encode(buf, p.duration());
                class_9135.field_48552.encode(buf, p.opacity());
            }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
