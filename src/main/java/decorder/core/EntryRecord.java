/*
 * A 12-byte record: a 16-bit little-endian value in offset, six single bytes, a 16-bit
 * little-endian length and two flag bytes. readFrom and writeTo walk this layout in the same
 * order. readPartial reads only the fields from a starting byte position onward, up to a byte
 * count. ColorQuantizer reuses offset, channelB, channelC and channelD as red, green, blue and a
 * spare channel.
 */
package decorder.core;

import control.Converter;

public final class EntryRecord
{
    /**
     * Held as an int but stored as two bytes; reads give 0-65535, and writeTo keeps only the low
     * 16 bits.
     */
    public int offset;
    public short channelB;
    public short channelC;
    public short channelD;
    public short channelE;
    public short channelF;
    public short channelG;
    /**
     * Same range and storage as offset.
     */
    public int length;
    public short flagA;
    public short flagB;

    /**
     * Null until allocatePayload runs, and not part of the 12 serialised bytes.
     */
    private byte[] payload;
    /**
     * 2 + 6 + 2 + 2 bytes.
     */
    public static int SIZE = 12;



    public final byte[] getPayload()
    {
        return payload;
    }

    public final void allocatePayload(int length)
    {
        payload = new byte[length];
    }



    /**
     * Reads source[offset .. offset+11]; both 16-bit fields are masked with 0xFFFF, so they come
     * out unsigned.
     */
    public final void readFrom(byte[] source, int offset)
    {
        this.offset = Converter.readShortLittleEndian(source, offset) & 0xFFFF;
        offset += 2;

        channelB = (short)(source[offset] & 0xFF);
        offset++;
        channelC = (short)(source[offset] & 0xFF);
        offset++;
        channelD = (short)(source[offset] & 0xFF);
        offset++;
        channelE = (short)(source[offset] & 0xFF);
        offset++;
        channelF = (short)(source[offset] & 0xFF);
        offset++;
        channelG = (short)(source[offset] & 0xFF);
        offset++;

        length = Converter.readShortLittleEndian(source, offset) & 0xFFFF;
        offset += 2;

        flagA = (short)(source[offset] & 0xFF);
        offset++;
        flagB = (short)(source[offset] & 0xFF);
    }



    /**
     * Writes the layout that readFrom reads, so a round trip at the same offset returns every
     * field, as long as the ints are 0-65535 and the shorts 0-255.
     */
    public final void writeTo(byte[] target, int offset)
    {
        System.arraycopy(Converter.getBytesFromShortLE((short)this.offset), 0, target, offset, 2);
        offset += 2;

        target[offset] = (byte)channelB;
        offset++;
        target[offset] = (byte)channelC;
        offset++;
        target[offset] = (byte)channelD;
        offset++;
        target[offset] = (byte)channelE;
        offset++;
        target[offset] = (byte)channelF;
        offset++;
        target[offset] = (byte)channelG;
        offset++;

        System.arraycopy(Converter.getBytesFromShortLE((short)length), 0, target, offset, 2);
        offset += 2;

        target[offset] = (byte)flagA;
        offset++;
        target[offset] = (byte)flagB;
    }

    /**
     * startIndex is the first record byte to read and endIndex is a byte count. A field is read
     * only if its record position is at or after startIndex. Skipped fields do not advance offset,
     * so buffer[offset] must hold the first field read. The count is checked only after a field,
     * so a two-byte field can pass endIndex by one. Example: startIndex 2, endIndex 3 skips
     * offset, reads channelB, channelC and channelD, then returns.
     */
    private void readPartial(byte[] buffer, int offset, int startIndex, int endIndex) {
        // Bytes consumed are measured from here for each endIndex check.
        int startingOffset = offset;

        // Field 0: offset (2 bytes) - guarded
        if (0 >= startIndex) {
            this.offset = Converter.readShortLittleEndian(buffer, offset) & 0xFFFF;
            offset += 2;
        }

        // Check if range limit reached
        if (((offset - startingOffset) >= endIndex)) return;

        // Field 1: channelB (1 byte) - guarded
        if (2 + 1 > startIndex) {
            channelB = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 2: channelC (1 byte) - guarded
        if (3 + 1 > startIndex) {
            channelC = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 3: channelD (1 byte) - guarded
        if (4 + 1 > startIndex) {
            channelD = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 4: channelE (1 byte) - guarded
        if (5 + 1 > startIndex) {
            channelE = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 5: channelF (1 byte) - guarded
        if (6 + 1 > startIndex) {
            channelF = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 6: channelG (1 byte) - guarded
        if (7 + 1 > startIndex) {
            channelG = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 7: length (2 bytes) - guarded
        if (8 >= startIndex) {
            length = Converter.readShortLittleEndian(buffer, offset) & 0xFFFF;
            offset += 2;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 8: flagA (1 byte) - guarded
        if (10 + 1 > startIndex) {
            flagA = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;

        // Field 9: flagB (1 byte) - guarded
        if (11 + 1 > startIndex) {
            flagB = (short)(buffer[offset] & 0xFF);
            offset++;
        }

        if (((offset - startingOffset) >= endIndex)) return;
    }
}
