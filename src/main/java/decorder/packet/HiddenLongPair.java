/*
 * Covers an 8-byte slot inside an Envelope, read as two little-endian 32-bit words at offset and
 * offset + 4.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

final class HiddenLongPair implements ByteSerializable {

    private long first;

    private long second;

    private Envelope owner;

    HiddenLongPair(Envelope owner) {
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        Converter.readIntLittleEndian(src, index);
        // The second word follows the first without any gap.
        index += 4;
        Converter.readIntLittleEndian(src, index);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // Two 4-byte words, matching the two reads in readFrom.
        return 8;
    }
}
