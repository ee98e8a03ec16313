/*
 * Parses a composite message by reading a kind byte, skipping one byte, then handing a running
 * index to a fixed chain of sub-records, each starting where the previous one ends. Fixed-width
 * parts advance by a hard-coded 4, and variable parts advance by their own size() after being
 * read. size adds the same widths in the same order, so it must change together with readFrom.
 */
package decorder.packet;

import decorder.core.ByteSerializable;

public final class CompositeMessage implements ByteSerializable {

    public short kind;

    private short reserved;

    public ShortPairInt head;

    public FileEntry body;

    private FileEntry tail;

    public ShortIntBlock kindInt;

    public ExtendedHeader extendedHeader;

    public HeaderWithPayload payloadHeader;

    public ShortTriple triple;

    public Envelope envelope;

    public ShortPairWithTail shortPair;

    public CompositeMessage() {
        head = new ShortPairInt();
        body = new FileEntry();
        tail = new FileEntry();
        kindInt = new ShortIntBlock();
        extendedHeader = new ExtendedHeader();
        payloadHeader = new HeaderWithPayload();
        triple = new ShortTriple();
        envelope = new Envelope();
        shortPair = new ShortPairWithTail();
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // Masking with 0xFF keeps kind in 0 to 255.
        kind = (short) (src[index] & 0xFF);
        index += 1;
        // The second byte is stepped over without being stored.
        index += 1;
        head.readFrom(src, index);
        // 4 matches ShortPairInt.size: kind, version and a 2-byte length.
        index += 4;
        body.readFrom(src, index);
        // Advances by what body reports after its read, so the next part starts right after it.
        index += body.size();
        tail.readFrom(src, index);
        index += tail.size();
        kindInt.readFrom(src, index);
        index += 4;
        extendedHeader.readFrom(src, index);
        index += extendedHeader.size();
        payloadHeader.readFrom(src, index);
        index += payloadHeader.size();
        triple.readFrom(src, index);
        // 4 matches ShortTriple: one skipped byte and three value bytes.
        index += 4;
        envelope.readFrom(src, index);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        // 2 covers the kind byte and the skipped byte; the three 4s are head, kindInt and triple,
        // in readFrom order.
        return 2 + 4 + body.size() + tail.size() + 4 + extendedHeader.size() + payloadHeader.size() + 4 + envelope.size();
    }

}
