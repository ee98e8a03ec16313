package decorder.packet;

import decorder.core.ByteSerializable;

/**
 * All four coordinates are assigned directly by RectPair; this class reads and writes no bytes
 * itself.
 */
public class Rect implements ByteSerializable {
    /**
     * The left field contains an unsigned 16-bit integer specifying the leftmost horizontal
     * coordinate of the rectangle.
     */
    public int left;


    /**
     * The top field contains an unsigned 16-bit integer specifying the uppermost vertical coordinate of the rectangle.
     */
    public int top;

    /**
     * The right field contains an unsigned 16-bit integer specifying the rightmost horizontal
     * coordinate of the rectangle.
     */
    public int right;


    /**
     * The bottom field contains an unsigned 16-bit integer specifying the lowest vertical coordinate
     * of the rectangle.
     */
    public int bottom;
    RectPair owner;


    public Rect() {
    }

    /**
     * The pair argument is not stored, so owner stays null.
     */
    public Rect(RectPair pair) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {

    }

    @Override
    public final void writeTo(byte[] dest, int offset) {

    }

    @Override
    public final int size() {
        // Reports zero bytes because no layout is read or written here.
        return 0;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {

    }
}
