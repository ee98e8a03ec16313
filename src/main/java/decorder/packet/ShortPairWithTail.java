/*
 * Reads and writes a kind byte, a version byte, a ShortPair slot and a trailing tail byte, storing
 * each short as one unsigned byte. The position of the tail depends on slot.size(). readCompact
 * reads only kind, version and slot.
 */
package decorder.packet;

import decorder.core.ByteSerializable;
import decorder.core.ShortPair;

public final class ShortPairWithTail implements ByteSerializable {
    public short kind;
    public short version;
    public ShortPair slot;

    private short tail;

    public ShortPairWithTail() {
        // Created here because readFrom and writeTo delegate to the slot and need it non-null.
        slot = new ShortPair();
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
        int index = offset;
        dest[index] = (byte) kind;
        index += 1;
        dest[index] = (byte) version;
        index += 1;
        slot.writeTo(dest, index);
        // The tail sits right after the slot, at offset + 2 + slot.size(); the byte cast keeps
        // only its low eight bits.
        dest[index + slot.size()] = (byte) tail;
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // Masking with 0xFF reads the byte as 0 to 255, so 0xFF becomes 255 rather than -1.
        kind = (short) (src[index] & 0xFF);
        index += 1;
        version = (short) (src[index] & 0xFF);
        index += 1;
        slot.readFrom(src, index);
        tail = (short) (src[index + slot.size()] & 0xFF);
    }

    public final void readCompact(byte[] src, int offset) {
        // The slot starts two bytes after offset.
        kind = (short) (src[offset] & 0xFF);
        version = (short) (src[offset + 1] & 0xFF);
        slot.readFrom(src, offset + 2);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        return 7;
    }
}
