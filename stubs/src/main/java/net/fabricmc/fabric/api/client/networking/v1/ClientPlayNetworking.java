// Stand-in for Fabric API's ClientPlayNetworking: the client's receiver for each payload id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    /** Hands a payload that arrived at {@code client} to the receiver of its id; one with none is dropped. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload, class_310 client) {
        var handler = (PlayPayloadHandler<class_8710>) receivers.get(payload.method_56479());
        // Runs inside the send call; Fabric runs play handlers on the client thread.
        if (handler != null) handler.receive(payload, () -> client);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
