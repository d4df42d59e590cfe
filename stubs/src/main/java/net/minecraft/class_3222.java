// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a named player; only the local one has a client.
package net.minecraft;

public class class_3222 {
    public final String name;
    public final class_310 client;
    public int payloadsSent;

    public class_3222(String name, class_310 client) {
        this.name = name;
        this.client = client;
    }
}
