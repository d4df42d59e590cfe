package com.example.staticparticle.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Holds per-session FOV override state.
 *
 * Override is automatically cleared when the player's actual FOV slider
 * setting differs from what it was at the time of the override.
 */
@Environment(EnvType.CLIENT)
public class FovController {

    /**
     * Negative means no override; hasOverride tests for fov >= 0, so a negative fov passed to
     * setOverride counts as no override.
     */
    private static float overrideFov = -1f;

    /**
     * Value of the FOV slider when the override was set.
     * Compared every frame; any difference means the user has changed their settings.
     */
    private static int sliderFovAtOverride = -1;

    /**
     * The slider value is stored alongside the FOV so the renderer can detect a later slider
     * change and drop the override.
     */
    public static void setOverride(float fov, int currentSlider) {
        overrideFov           = fov;
        sliderFovAtOverride   = currentSlider;
    }

    public static void clearOverride() {
        overrideFov         = -1f;
        sliderFovAtOverride = -1;
    }

    public static boolean hasOverride()    { return overrideFov >= 0; }
    public static float   getOverride()    { return overrideFov; }
    public static int     getSliderFovAtOverride() { return sliderFovAtOverride; }
}
