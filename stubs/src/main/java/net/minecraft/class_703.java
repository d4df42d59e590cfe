// Stand-in for Minecraft's Particle (class_703): position, velocity, age and size.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    protected double x, y, z, velocityX, velocityY, velocityZ;
    public int field_3866;
    public int field_3847;
    protected float scale = 1.0f;
    public boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
    }

    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return this;
    }

    public void method_3070() {
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        // Dies once the incremented age reaches field_3847, whereas Minecraft compares the age
        // before incrementing and also applies gravity and friction.
        if (++field_3866 >= field_3847) dead = true;
    }

    /** The stand-in world has no light. */
    public int method_3068(float tint) {
        return 0;
    }
}
