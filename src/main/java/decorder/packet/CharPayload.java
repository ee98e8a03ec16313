/*
 * Holds a one-byte marker followed by a variable-length payload. readFrom takes every byte after
 * the marker up to the end of src, writeTo copies them back after the marker, and size is one plus
 * the payload length.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class CharPayload implements ByteSerializable {

    public char marker;

    /**
     * Stays null until readFrom runs, so writeTo and size need a prior readFrom.
     */
    private byte[] payload = null;

    public CharPayload() {
        marker = '\1';
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
        int index = offset;
        System.arraycopy(Converter.getBytesFromCharLE(marker), 0, dest, index, 1);
        index += 1;
        System.arraycopy(payload, 0, dest, index, payload.length);
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        // The marker is at offset, and the payload starts at offset + 1 and runs to the end of src.
        marker = (char) src[index];
        index += 1;
        // For a 10-byte src read at offset 2, the payload is 7 bytes, taken from indexes 3 through
        // 9.
        payload = new byte[src.length - index];
        System.arraycopy(src, index, payload, 0, payload.length);
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        return 1 + payload.length;
    }
}
