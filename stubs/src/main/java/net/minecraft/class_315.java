// Stand-in for Minecraft's GameOptions (class_315): the FOV slider and whether the HUD is hidden (F1).
package net.minecraft;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>(70);
    public boolean field_1842;

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
