/*
 * Reads an envelope header of a skipped byte, a kind byte and a 2-byte little-endian short, then
 * hands the position after those four bytes to its sub-fields. Each sub-field is built with this
 * Envelope as its owner.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class Envelope implements ByteSerializable {

    private static int KIND_1 = 1;

    private static int KIND_2 = 2;

    private static int KIND_3 = 3;

    private static int KIND_4 = 4;

    private short reserved;

    public short kind;

    private int size;

    private LongPair longPair;

    private IntPair intPair;

    private AlignedInt alignedInt;

    private IntField intField;

    public Envelope() {
        longPair = new LongPair(this);
        intPair = new IntPair(this);
        alignedInt = new AlignedInt(this);
        intField = new IntField(this);
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // Byte 0 is stepped over; kind comes from byte 1.
        index += 1;
        kind = (short) (src[index] & 0xFF);
        index += 1;
        Converter.readShortLittleEndian(src, index);
        index += 2;
        // Sub-fields start at offset + 4, right after the header.
        longPair.readFrom(src, index);
        intPair.readFrom(src, index);
        alignedInt.readFrom(src, index);
        intField.readFrom(src, index);
    }

    @Override
    public final int size() {
        // 4 header bytes plus longPair's 8, giving 12.
        return 4 + longPair.size();
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
        // Reads from dest at fixed positions 1 and 2, with end as an exclusive bound: end 1
        // returns at once, end 2 sets kind from dest[1] and then returns.
        if (1 >= end) {
            return;
        }

        kind = (short) (dest[1] & 0xFF);
        if (2 >= end) {
            return;
        }

        Converter.readShortLittleEndian(dest, 2);
    }

}
