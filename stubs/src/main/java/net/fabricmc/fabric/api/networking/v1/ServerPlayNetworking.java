// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec; the local
// player's client decodes it and hands it to its receiver, other players only count it.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playS2C().codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered");
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        player.payloadsSent++;
        if (player.client != null) ClientPlayNetworking.receive(codec.decode(buffer), player.client);
    }
}
