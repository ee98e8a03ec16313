/*
 * Reads a 4-byte record: one skipped byte followed by three unsigned bytes stored in values.
 */
package decorder.packet;

import decorder.core.ByteSerializable;

public final class ShortTriple implements ByteSerializable {

    private short reserved;

    private short[] values;

    public ShortTriple() {
        values = new short[3];
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        index += 1;
        // Each byte is masked with 0xFF, so 0xFF becomes 255 rather than -1.
        for (int i = 0; i < values.length; i++) {
            values[i] = (short) (src[index] & 0xFF);
            index++;
        }
    }

    @Override
    public final int size() {
        // One skipped byte plus three value bytes; CompositeMessage advances by 4 after triple to
        // match.
        return 4;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }
}
