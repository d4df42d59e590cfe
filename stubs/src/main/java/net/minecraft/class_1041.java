// Stand-in for Minecraft's Window (class_1041): a fixed scaled size of 640 by 360.
package net.minecraft;

public class class_1041 {
    /**
     * In Minecraft this follows the window size and GUI scale.
     */
    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
