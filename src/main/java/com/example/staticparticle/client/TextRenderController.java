package com.example.staticparticle.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Manages the list of active text renders for the current client session.
 */
@Environment(EnvType.CLIENT)
public class TextRenderController {

    /**
     * A plain ArrayList, so it is mutated and read without locking and both must happen on the
     * same thread.
     */
    private static final List<TextRenderEntry> entries = new ArrayList<>();

    public static void add(class_2561 text, String alignment, float x, float y,
                           float size, int durationTicks, float opacity) {
        entries.add(new TextRenderEntry(text, alignment, x, y, size, durationTicks, opacity));
    }

    /** Advance timers by one tick and remove expired entries. */
    public static void tick() {
        // Iterator removal is needed here; removing through the list inside a for-each would throw
        // ConcurrentModificationException.
        Iterator<TextRenderEntry> it = entries.iterator();
        while (it.hasNext()) {
            TextRenderEntry e = it.next();
            // The counter rises before the expiry check, so a duration of 1 is removed on its
            // first tick and a duration of 0 likewise.
            e.ticksAlive++;
            if (e.isExpired()) it.remove();
        }
    }

    /** Remove all entries. */
    public static void clear() {
        entries.clear();
    }

    /** @return the live list for rendering — do not mutate. */
    public static List<TextRenderEntry> getEntries() { return entries; }
}
