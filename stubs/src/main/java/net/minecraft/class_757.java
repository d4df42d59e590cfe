// Stand-in for Minecraft's GameRenderer (class_757): the FOV getter, with the mixins injected at its head.
package net.minecraft;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Mixins;

public class class_757 {
    private final class_310 field_4015;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    /** The slider's FOV for the world, 70 for the hand. */
    public float method_3196(class_4184 camera, float tickProgress, boolean changingFov) {
        CallbackInfoReturnable<Float> callback = Mixins.head(this, "method_3196", camera, tickProgress, changingFov);
        if (callback.isCancelled()) return callback.getReturnValue();
        return changingFov ? field_4015.field_1690.method_41808().method_41753() : 70.0f;
    }
}
