/*
 * Reads a 4-byte block made of a skipped byte, an unsigned kind byte and an unsigned 16-bit
 * little-endian count.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class ShortIntBlock implements ByteSerializable {
    private short reserved;
    public short kind;
    public int count;

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // The first byte is stepped over, and reserved is not assigned anywhere in this class.
        index += 1;
        kind = (short) (src[index] & 0xFF);
        index += 1;
        // The mask keeps count in 0 to 65535, so FF FF gives 65535.
        count = Converter.readShortLittleEndian(src, index) & 0xFFFF;
    }

    @Override
    public final int size() {
        return 4;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }
}
