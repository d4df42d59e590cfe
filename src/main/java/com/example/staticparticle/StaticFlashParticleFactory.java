/*
 * Creates client-side flash particles from a StaticFlashParticleEffect. It passes the effect's
 * fields, together with the sprite provider captured at construction, to the StaticFlashParticle
 * constructor, which picks the sprite with the given random.
 */
package com.example.staticparticle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class StaticFlashParticleFactory implements class_707<StaticFlashParticleEffect> {

    private final class_4002 spriteProvider;

    public StaticFlashParticleFactory(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public class_703 method_3090(StaticFlashParticleEffect effect, class_638 world,
                                 double x, double y, double z,
                                 double velocityX, double velocityY, double velocityZ,
                                 class_5819 random) {
        // The velocity arguments are ignored because the particle is created motionless. Color
        // entries 0, 1 and 2 become red, green and blue.
        return new StaticFlashParticle(world, x, y, z, spriteProvider,
                effect.size(),
                effect.color().get(0),
                effect.color().get(1),
                effect.color().get(2),
                effect.alpha(),
                effect.lifetime(),
                random);
    }

}
