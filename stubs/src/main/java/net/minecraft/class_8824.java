// Stand-in for Minecraft's TextCodecs (class_8824): literal text as its string.
package net.minecraft;

public final class class_8824 {
    /**
     * Minecraft encodes text as NBT, not as a string.
     */
    public static final class_9139<class_2540, class_2561> field_49668 =
            class_9139.method_56434(class_9135.field_48554, class_2561::getString, class_2561::method_43470);
}
