package com.example.staticparticle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class StaticParticle extends class_3940 {

    /**
     * Unlike the flash particle, this one keeps a fixed size and alpha for its whole lifetime.
     */
    protected StaticParticle(class_638 world, double x, double y, double z,
                            class_4002 spriteProvider, float size,
                            float red, float green, float blue, float alpha,
                            int lifetime, class_5819 random) {
        super(world, x, y, z, spriteProvider.method_18139(random));

        this.field_3847 = lifetime;

        // No movement/velocity
        this.method_34753(0.0, 0.0, 0.0);

        // Size - scaled down by 10
        this.method_3087(size / 10.0f);

        // Color
        this.method_74305(red, green, blue);

        // Alpha (opacity)
        this.method_74308(alpha);
    }

    /**
     * The light value is constant, so world lighting never changes how the particle looks.
     */
    public int method_3068(float tint) {
        // Full brightness, no lighting - keeps the particle texture color unchanged
        // 15728880 = 0xF000F0 = full block light and full sky light
        return 15728880;
    }

    public class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

}
