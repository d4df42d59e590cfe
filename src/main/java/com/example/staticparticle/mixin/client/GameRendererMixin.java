package com.example.staticparticle.mixin.client;

import com.example.staticparticle.client.FovController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides the FOV value returned by the game renderer's FOV getter
 * (intermediary method_3196) when FovController has an active override.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

    /**
     * Shadowed only to reach the options, which hold the live FOV slider value.
     */
    @Shadow private class_310 field_4015; // intermediary field_4015 = client

    @Inject(method = "method_3196", at = @At("HEAD"), cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov,
                          CallbackInfoReturnable<Float> cir) {
        // With no override, the injection returns early and the vanilla calculation runs
        // unchanged.
        if (!FovController.hasOverride()) return;

        // Clear the effect if the player moved the FOV slider
        int liveSlider = field_4015.field_1690.method_41808().method_41753();
        // The slider is checked on every call, so a slider change clears the override before the
        // next frame is drawn with it.
        if (liveSlider != FovController.getSliderFovAtOverride()) {
            FovController.clearOverride();
            return;
        }

        // The override applies only when changingFov is true. Otherwise the vanilla result is kept
        // while the override stays stored.
        if (changingFov) {
            cir.setReturnValue(FovController.getOverride());
        }
    }
}
