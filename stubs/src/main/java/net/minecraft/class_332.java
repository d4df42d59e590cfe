// Stand-in for Minecraft's DrawContext (class_332): prints each text drawn, where its matrices place it.
package net.minecraft;

import java.util.function.Consumer;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final Consumer<String> output;

    public class_332(Consumer<String> output) {
        this.output = output;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** The scale printed is the matrices' horizontal one; nothing here rotates. */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        output.accept("text \"" + text.getString() + "\" at " + at.x + ", " + at.y + " scale " + matrices.m00
                + " argb " + String.format("%08X", color));
    }
}
