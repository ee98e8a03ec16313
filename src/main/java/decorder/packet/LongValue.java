/*
 * Stands for a 4-byte value slot inside an Envelope, read as one little-endian 32-bit int.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

final class LongValue implements ByteSerializable {

    private long value;

    private Envelope owner;

    LongValue(Envelope owner) {
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        Converter.readIntLittleEndian(src, offset);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // Four bytes, matching the single int read in readFrom.
        return 4;
    }
}
