// Stand-in for Minecraft's BillboardParticle (class_3940): a sprite with a colour, an alpha and a size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    public final class_1058 sprite;
    public float red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f;

    protected class_3940(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z);
        this.sprite = sprite;
    }

    public void method_74305(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void method_74308(float alpha) {
        this.alpha = alpha;
    }

    public float method_18132(float tickProgress) {
        return scale;
    }

    public abstract class_11941 method_74255();

    /** RenderType. */
    public record class_11941(String name) {
        public static final class_11941 field_62641 = new class_11941("translucent");
    }
}
