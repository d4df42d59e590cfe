// Stand-in for Minecraft's PacketByteBuf (class_2540): bytes written, then read back in the same order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    /**
     * Fixed at 65536 bytes, so a larger write throws BufferOverflowException; Minecraft's
     * Netty-backed buffer grows instead.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    private int take(int length) {
        if (readerIndex + length > bytes.position()) throw new IndexOutOfBoundsException("Read past the written bytes");
        readerIndex += length;
        return readerIndex - length;
    }

    public float readFloat() {
        return bytes.getFloat(take(4));
    }

    public int readInt() {
        return bytes.getInt(take(4));
    }

    public byte[] readBytes(int length) {
        byte[] result = new byte[length];
        bytes.get(take(length), result);
        return result;
    }

    public class_2540 method_52941(float value) {
        bytes.putFloat(value);
        return this;
    }

    public class_2540 method_53002(int value) {
        bytes.putInt(value);
        return this;
    }

    public class_2540 writeBytes(byte[] value) {
        bytes.put(value);
        return this;
    }
}
