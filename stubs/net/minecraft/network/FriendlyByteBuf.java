// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Length is two big-endian bytes, not Minecraft's VarInt, so at most 65535 bytes fit.
        written.write(bytes.length >> 8);
        written.write(bytes.length);
        written.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = written.toByteArray();
        int length = (bytes[readIndex] & 0xFF) << 8 | bytes[readIndex + 1] & 0xFF;
        readIndex += 2 + length;
        return new String(bytes, readIndex - length, length, StandardCharsets.UTF_8);
    }
}
