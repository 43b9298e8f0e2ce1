package net.minecraft;

import java.io.ByteArrayOutputStream;

/** Stand-in for Minecraft's RegistryByteBuf: bytes written, then read back in order. */
public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int read;

    public void writeByte(int b) {
        written.write(b);
    }

    public byte readByte() {
        return written.toByteArray()[read++];
    }
}
