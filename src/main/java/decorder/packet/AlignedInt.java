/*
 * Wraps a four-byte little-endian integer read from a byte array at a given offset. It reports a
 * fixed size of four bytes, and its two private helpers round a count up to the next multiple of
 * four.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public class AlignedInt implements ByteSerializable {

    long value;

    Envelope owner;

    public AlignedInt() {

    }

    // Always rounds up to a multiple of 4; the alignment argument is not used.
    private static int alignUp(int value, int alignment) {
        return (value + 4 - 1) & ~3;
    }

    private static int alignUpOne(int value) {
        int alignment = 4;
        // The mask works because 4 is a power of two: 5 gives (5 + 3) & ~3 = 8, while 8 stays 8.
        return (value + alignment - 1) & ~(alignment - 1);
    }

    AlignedInt(Envelope owner) {
    }

    @Override
    public void writeTo(byte[] dest, int offset) {

    }

    @Override
    public void readFrom(byte[] src, int offset) {
        value = Converter.readIntLittleEndian(src, offset);
    }

    @Override
    public int size() {
        return 4;
    }

    @Override
    public void writeRegion(byte[] dest, int offset, int limit, int end) {

    }
}
