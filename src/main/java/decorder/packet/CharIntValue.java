/*
 * Holds a one-byte tag followed by a four-byte little-endian int, five bytes in all; writeTo lays
 * them out and readFrom reads them back at the same offsets.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class CharIntValue implements ByteSerializable {

    public char tag;
    public int value = 0;

    public CharIntValue() {
        tag = '\1';
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
        int index = offset;
        // Only the first byte of the encoded tag is copied, matching the single byte that readFrom
        // reads back.
        System.arraycopy(Converter.getBytesFromCharLE(tag), 0, dest, index, 1);
        index += 1;
        System.arraycopy(Converter.getBytesFromIntLE(value), 0, dest, index, 4);
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // The tag byte is at offset, and the value starts at offset + 1.
        tag = (char) src[index];
        index += 1;
        // The four value bytes are copied into their own array so the one-argument read starts at
        // index 0; src must hold at least offset + 5 bytes.
        byte[] buffer = new byte[4];
        System.arraycopy(src, index, buffer, 0, buffer.length);
        value = Converter.readIntLittleEndian(buffer);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        return 5;
    }
}
