/*
 * Decodes a 4-byte header: a kind byte, a version byte, then an unsigned 16-bit little-endian
 * length.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class ShortPairInt implements ByteSerializable {
    public short kind;
    public short version;
    public int length;

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        kind = (short) (src[index] & 0xFF);
        index += 1;
        version = (short) (src[index] & 0xFF);
        index += 1;
        // Bytes 0x10 0x00 give 16, and the mask turns FF FF into 65535 rather than -1.
        length = Converter.readShortLittleEndian(src, index) & 0xFFFF;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // 1 + 1 + 2, which CompositeMessage relies on when it advances by 4 after head.
        return 4;
    }

}
