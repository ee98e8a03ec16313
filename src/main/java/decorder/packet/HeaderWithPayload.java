/*
 * Writes and reads the same layout: a major byte, a minor byte, an unsigned 16-bit little-endian
 * length, then a ByteColor body starting four bytes in.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteColor;
import decorder.core.ByteSerializable;

public final class HeaderWithPayload implements ByteSerializable {
    private short major;

    private short minor;

    /**
     * Unsigned 16-bit value.
     */
    public int length;

    private ByteColor body;

    public HeaderWithPayload() {
        body = new ByteColor();
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
        int index = offset;
        // The casts keep only the low 8 bits of major and minor.
        dest[index] = (byte) major;
        index += 1;
        dest[index] = (byte) minor;
        index += 1;
        // The short cast keeps the low 16 bits; readFrom masks them back, so 65535 round-trips as
        // FF FF.
        System.arraycopy(Converter.getBytesFromShortLE((short) length), 0, dest, index, 2);
        index += 2;
        body.writeTo(dest, index);
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        major = (short) (src[index] & 0xFF);
        index += 1;
        minor = (short) (src[index] & 0xFF);
        index += 1;
        length = Converter.readShortLittleEndian(src, index) & 0xFFFF;
        index += 2;
        // The body starts right after the 4-byte header.
        body.readFrom(src, index);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // Four header bytes plus whatever the body reports.
        return 4 + body.size();
    }
}
