package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class RectPair implements ByteSerializable {
    /**
     * The id field contains an unsigned 32-bit integer.
     */
    public long id;

    /**
     * Coordinates of the rectangle.
     */
    public Rect first;  // 8

    /**
     * Copy of the first rectangle.
     */
    public Rect second; // 8

    public RectPair() {
        this.first = new Rect(this);
        this.second = new Rect(this);
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {

    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // The 32-bit value is masked to a long so ids above 0x7FFFFFFF stay positive, e.g. bytes
        // FF FF FF FF give 4294967295.
        id = (Converter.readIntLittleEndian(src, index)) & 0xFFFFFFFFL;
        index += 4;
        /**
         * The left field contains an unsigned 16-bit integer specifying the leftmost horizontal
         * coordinate of the rectangle.
         */
        first.left = Converter.readShortLittleEndian(src, index) & 0xFFFF;
        index += 2;
        /**
         * The top field contains an unsigned 16-bit integer specifying the uppermost vertical coordinate of the rectangle.
         */
        first.top = Converter.readShortLittleEndian(src, index) & 0xFFFF;
        index += 2;
        /**
         * The right field contains an unsigned 16-bit integer specifying the rightmost horizontal
         * coordinate of the rectangle.
         */
        first.right = Converter.readShortLittleEndian(src, index) & 0xFFFF;
        index += 2;
        /**
         * The bottom field contains an unsigned 16-bit integer specifying the lowest vertical coordinate
         * of the rectangle.
         */
        first.bottom = Converter.readShortLittleEndian(src, index) & 0xFFFF;

        // The second rectangle is filled only by copying the first, so both always hold equal
        // coordinates after a read; no bytes are read for it.
        second.left = first.left;
        second.top = first.top;
        second.right = first.right;
        second.bottom = first.bottom;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // Twelve bytes match the four id bytes plus four 16-bit coordinates read above.
        return 12;
    }
}
