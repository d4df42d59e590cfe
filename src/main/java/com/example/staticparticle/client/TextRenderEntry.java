package com.example.staticparticle.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * A single active on-screen text entry with its own lifetime counter.
 */
@Environment(EnvType.CLIENT)
public class TextRenderEntry {
    public final class_2561 text;
    public final String alignment;  // "left" | "center" | "right"
    public final float  x;
    public final float  y;
    public final float  size;
    public final int    durationTicks;
    public final float  opacity;
    /**
     * Mutable only so TextRenderController.tick can advance it; every other field is fixed at
     * construction.
     */
    public       int    ticksAlive = 0;

    public TextRenderEntry(class_2561 text, String alignment, float x, float y,
                           float size, int durationTicks, float opacity) {
        this.text          = text;
        this.alignment     = alignment;
        this.x             = x;
        this.y             = y;
        this.size          = size;
        this.durationTicks = durationTicks;
        this.opacity       = opacity;
    }

    /** Returns true when the entry has lived out its duration and should be removed. */
    public boolean isExpired() {
        // A negative duration never expires, so such entries stay until clear() is called.
        return durationTicks >= 0 && ticksAlive >= durationTicks;
    }
}
