/*
 * Builds a stationary, tinted sprite particle whose alpha and size change with its age. The
 * constructor fixes the base size, base alpha and lifetime in field_3847. method_3070 lowers the
 * alpha each tick and then hands over to the superclass. method_18132 rescales the base size from
 * the same age-to-lifetime ratio, interpolated with tickDelta.
 */
package com.example.staticparticle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class StaticFlashParticle extends class_3940 {
    /**
     * Peak size: method_18132 scales it by a sine of progress, so the full value is reached only
     * at mid-life.
     */
    private final float baseSize;
    private final float baseAlpha;

    protected StaticFlashParticle(class_638 world, double x, double y, double z,
                                   class_4002 spriteProvider, float size,
                                   float red, float green, float blue, float alpha,
                                   int lifetime, class_5819 random) {
        super(world, x, y, z, spriteProvider.method_18139(random));

        this.field_3847 = lifetime;
        this.baseSize = size;
        this.baseAlpha = alpha;

        // No movement/velocity
        this.method_34753(0.0, 0.0, 0.0);

        // Color
        this.method_74305(red, green, blue);

        // Alpha of the particle texture
        this.method_74308(alpha);
    }

    public class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

    @Override
    public void method_3070() {
        // Fade linearly to half alpha over the lifetime
        float progress = (float) this.field_3866 / this.field_3847;
        // At progress 0 this gives baseAlpha, at 0.5 it gives 0.75 × baseAlpha, and at 1 it gives
        // 0.5 × baseAlpha.
        float currentAlpha = baseAlpha * (1.0f - progress * 0.5f);
        this.method_74308(currentAlpha);

        super.method_3070();
    }

    public float method_18132(float tickDelta) {
        // Grows then shrinks over the lifetime (sine curve)
        float progress = (this.field_3866 + tickDelta - 1.0f) / this.field_3847;
        // Example: field_3847 of 20, field_3866 of 10 and tickDelta of 1 give progress 0.5 and a
        // multiplier of 1, the full baseSize. Progress near 0 or 1 gives a multiplier near 0.
        float sizeMultiplier = class_3532.method_15374(progress * (float) Math.PI);
        return this.baseSize * sizeMultiplier;
    }

    public int method_3068(float tint) {
        // Full brightness
        return 15728880;
    }
}
