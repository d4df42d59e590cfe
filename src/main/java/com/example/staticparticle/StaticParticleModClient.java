/*
 * Wires the client side: particle factories for both effect types, receivers for FOV and on-screen
 * text payloads, a per-tick update of text entries, HUD drawing of those entries, and cleanup on
 * disconnect. Payload handlers pass their work to the client thread through execute. The tick
 * callback advances the entries that TextRenderController holds, and the HUD callback reads the
 * current entries each frame.
 */
package com.example.staticparticle;

import com.example.staticparticle.client.FovController;
import com.example.staticparticle.client.TextRenderController;
import com.example.staticparticle.client.TextRenderEntry;
import com.example.staticparticle.network.RenderTextPayload;
import com.example.staticparticle.network.SetFovPayload;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;

@Environment(EnvType.CLIENT)
public class StaticParticleModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Register the static particle factories
        ParticleFactoryRegistry.getInstance().register(StaticParticleEffect.TYPE, StaticParticleFactory::new);
        ParticleFactoryRegistry.getInstance().register(StaticFlashParticleEffect.TYPE, StaticFlashParticleFactory::new);

        // Register network payload receivers
        ClientPlayNetworking.registerGlobalReceiver(SetFovPayload.ID, (payload, context) -> {
            // The value is copied out on the receiving thread, and the actual FOV change is
            // deferred to the client thread through execute.
            float fov = payload.fov();

            context.client().execute(() -> {
                // A negative fov clears the override. Zero or above sets one, passed along with
                // the player's current FOV option value read below.
                if (fov < 0) {
                    FovController.clearOverride();
                } else {
                    // Current FOV slider value
                    int currentSlider = context.client().field_1690.method_41808().method_41753();
                    FovController.setOverride(fov, currentSlider);
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(RenderTextPayload.ID, (payload, context) -> {
            // TextRenderController is touched only from the client thread: here through execute,
            // and in the tick and HUD callbacks.
            context.client().execute(() -> {
                TextRenderController.add(
                    payload.text(),
                    payload.alignment(),
                    payload.x(),
                    payload.y(),
                    payload.size(),
                    payload.duration(),
                    payload.opacity()
                );
            });
        });

        // Tick the text render entries every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            TextRenderController.tick();
        });

        // Register HUD rendering for text
        HudRenderCallback.EVENT.register((drawContext, tickDeltaManager) -> {
            class_310 client = class_310.method_1551();

            // Don't render if the HUD is hidden
            if (client.field_1690.field_1842) {
                return;
            }

            List<TextRenderEntry> entries = TextRenderController.getEntries();

            if (entries.isEmpty()) {
                return;
            }

            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();
            class_327 textRenderer = client.field_1772;

            for (TextRenderEntry entry : entries) {
                float pixelX = entry.x * screenWidth;
                // Positions are fractions of the scaled window, so an x of 0.5 on a width of 480
                // gives 240 pixels.
                float pixelY = entry.y * screenHeight;

                int textWidth = textRenderer.method_27525(entry.text);

                // Apply horizontal alignment
                float alignmentOffsetX = 0;
                // Matching ignores case, and any value other than center or right aligns left.
                // Example: textWidth 100 at size 2 spans 200 pixels, so center shifts by -100 and
                // right by -200.
                switch (entry.alignment.toLowerCase()) {
                    case "center":
                        alignmentOffsetX = -(textWidth * entry.size) / 2.0f;
                        break;
                    case "right":
                        alignmentOffsetX = -(textWidth * entry.size);
                        break;
                    default: // left
                        alignmentOffsetX = 0;
                        break;
                }

                float finalX = pixelX + alignmentOffsetX;

                // White text with opacity
                int alpha = Math.round(entry.opacity * 255) & 0xFF;
                int color = (alpha << 24) | 0xFFFFFF;

                // Translating before scaling keeps the text anchored at finalX, pixelY while size
                // enlarges it. popMatrix restores the transform so the next entry starts from the
                // unmodified matrix.
                drawContext.method_51448().pushMatrix();
                drawContext.method_51448().translate(finalX, pixelY);
                drawContext.method_51448().scale(entry.size, entry.size);
                drawContext.method_27535(textRenderer, entry.text, 0, 0, color);
                drawContext.method_51448().popMatrix();
            }
        });

        // Clear FOV override and text when disconnecting
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing both on disconnect stops a server's FOV override and text from carrying
            // into the next world or menu.
            FovController.clearOverride();
            TextRenderController.clear();
        });
    }

}
