/*
 * Parses a 12-byte record: a skipped byte, three unsigned bytes into values, then two
 * little-endian 32-bit ints.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class ShortsAndInts implements ByteSerializable {

    private short reserved;

    private short[] values;

    public int first;

    public int second;

    private String label;

    public ShortsAndInts() {
        values = new short[3];
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // Byte 0 is stepped over, and reserved is not assigned by readFrom.
        index += 1;
        values[0] = (short) (src[index] & 0xFF);
        index += 1;
        values[1] = (short) (src[index] & 0xFF);
        index += 1;
        values[2] = (short) (src[index] & 0xFF);
        index += 1;
        // first and second are not masked, so they keep Java's signed range: FF FF FF FF gives -1.
        first = Converter.readIntLittleEndian(src, index);
        index += 4;
        second = Converter.readIntLittleEndian(src, index);
    }

    @Override
    public final int size() {
        // 1 + 3 + 4 + 4 = 12, the bytes readFrom walks through.
        return 12;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }
}
