/*
 * Decodes an extended header of unsigned bytes, a two-short slot and unsigned 16-bit little-endian
 * values in one fixed order. readFrom reads every field from offset onward, consuming 18 bytes.
 * writeRegion reads the same fields from the start of src but stops as soon as its running index
 * reaches end, leaving later fields with their earlier values. size has to agree with this layout
 * for a caller that advances by it.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;
import decorder.core.ShortPair;

public final class ExtendedHeader implements ByteSerializable {

    public short kind;
    public short version;

    public ShortPair slot;
    public short channel;
    public int length;
    public short level;
    public short weight;
    public short depth;
    public short rate;
    public short offset;
    public short limit;
    public short scale;
    public int total;

    private short checksum;

    private static int HEADER_PAD = 6;

    private static int HEADER_PAD_B = 7;

    private static int HEADER_SIZE = 18;

    public ExtendedHeader() {
        slot = new ShortPair();
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        kind = (short) (src[index] & 0xFF);
        index += 1;
        version = (short) (src[index] & 0xFF);
        index += 1;
        // The slot's two shorts are set directly from bytes 2 to 5 instead of through
        // slot.readFrom.
        slot.first = Converter.readShortLittleEndian(src, index);
        index += 2;
        slot.second = Converter.readShortLittleEndian(src, index);
        index += 2;
        channel = (short) (src[index] & 0xFF);
        index += 1;
        // The mask maps the bytes FF FF to 65535 rather than -1.
        length = Converter.readShortLittleEndian(src, index) & 0xFFFF;
        index += 2;
        level = (short) (src[index] & 0xFF);
        index += 1;
        weight = (short) (src[index] & 0xFF);
        index += 1;
        depth = (short) (src[index] & 0xFF);
        index += 1;
        rate = (short) (src[index] & 0xFF);
        index += 1;
        // this. is needed because the offset parameter shadows the field.
        this.offset = (short) (src[index] & 0xFF);
        index += 1;
        limit = (short) (src[index] & 0xFF);
        index += 1;
        scale = (short) (src[index] & 0xFF);
        index += 1;
        total = Converter.readShortLittleEndian(src, index) & 0xFFFF;
    }

    @Override
    public final void writeRegion(byte[] src, int offset, int limit, int end) {
        // Parsing starts at src[0]; the offset parameter does not shift it.
        int index = 0;
        // kind is read before any end check, so even end 0 reads src[0].
        kind = (short) (src[index] & 0xFF);
        index += 1;
        // Each check comes after a read, so with end 3 both slot shorts (bytes 2 to 5) are still
        // read before returning at the next check.
        if (index >= end) return;

        version = (short) (src[index] & 0xFF);
        index += 1;
        if (index >= end) return;

        slot.first = Converter.readShortLittleEndian(src, index);
        index += 2;
        slot.second = Converter.readShortLittleEndian(src, index);
        index += 2;
        // Second cursor; a field is read only while it stays non-negative.
        int position = 2 + slot.size();
        if (index >= end) return;

        if (position >= 0) {
            channel = (short) (src[index] & 0xFF);
            index += 1;
        }
        // position advances by the field's width even when the field is skipped, so it keeps the
        // layout offset of the next field.
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            length = Converter.readShortLittleEndian(src, index) & 0xFFFF;
            index += 2;
        }
        position += 2;
        // With end 9, channel and length bring index to 9, so the method returns here and level
        // onward keep their previous values.
        if (index >= end) return;

        if (position >= 0) {
            level = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            weight = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            depth = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            rate = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            this.offset = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            this.limit = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            scale = (short) (src[index] & 0xFF);
            index += 1;
        }
        position += 1;
        if (index >= end) return;

        if (position >= 0) {
            total = Converter.readShortLittleEndian(src, index) & 0xFFFF;
            index += 2;
        }
        position += 2;
        if (index >= end) return;

        // Steps past the byte after total without storing it.
        if (position >= 0) {
            index += 1;
        }
        if (index >= end) return;
    }

    @Override
    public final int size() {
        // 15 counts the 14 bytes of non-slot fields plus the byte after total that writeRegion
        // steps past.
        return 15 + slot.size();
    }
}
