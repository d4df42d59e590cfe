// Stand-in for Minecraft's TextRenderer (class_327): every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) {
        // The width is fixed here; Minecraft measures each glyph.
        return 6 * text.getString().length();
    }
}
