package net.minecraft;

/** Stand-in for Minecraft's PacketCodecs: the var-int codec, 7 bits a byte, high bit set while more follow. */
public interface class_9135 {
    class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, Integer value) {
            int rest = value;
            for (; (rest & ~0x7F) != 0; rest >>>= 7) {
                buf.writeByte(rest & 0x7F | 0x80);
            }
            buf.writeByte(rest);
        }

        @Override
        public Integer decode(class_9129 buf) {
            int value = 0;
            byte b;
            int shift = 0;
            do {
                b = buf.readByte();
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while (b < 0);
            return value;
        }
    };
}
