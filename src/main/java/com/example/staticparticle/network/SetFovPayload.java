package com.example.staticparticle.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → client packet that forces the player's FOV to the given value.
 * The override is cleared automatically when the player moves their FOV slider.
 */
public record SetFovPayload(float fov) implements class_8710 {

    /**
     * Identifies this payload. It has to match on both sides.
     */
    public static final class_8710.class_9154<SetFovPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("staticparticle", "set_fov"));

    /**
     * The single float field is both encoded and decoded through the fov accessor and the record
     * constructor.
     */
    public static final class_9139<class_2540, SetFovPayload> CODEC =
            class_9139.method_56434(class_9135.field_48552, SetFovPayload::fov, SetFovPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
