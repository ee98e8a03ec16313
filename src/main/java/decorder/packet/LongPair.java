/*
 * Covers eight bytes of an Envelope, read as two consecutive little-endian 32-bit words.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public class LongPair implements ByteSerializable {

    long first;

    long second;

    Envelope owner;

    public LongPair() {
    }

    LongPair(Envelope owner) {
    }

    @Override
    public void writeTo(byte[] dest, int offset) {
    }

    @Override
    public void readFrom(byte[] src, int offset) {
        int index = offset;
        Converter.readIntLittleEndian(src, index);
        index += 4;
        Converter.readIntLittleEndian(src, index);
    }

    @Override
    public int size() {
        // Two 4-byte words; Envelope.size adds this 8 to its 4-byte header.
        return 8;
    }

    @Override
    public void writeRegion(byte[] dest, int offset, int limit, int end) {
    }
}
