/*
 * Packs a symbol, a color, a width and a flags value into seven bytes: one symbol byte, four color
 * bytes, one width byte and one flags byte. Callers set the first three through setters, and flags
 * changes only through readFrom.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public final class ColorSpec implements ByteSerializable {

    private char symbol = '\0';

    /**
     * The default value sets only bits 16 through 23.
     */
    private int color = 0x00FF0000;

    private char width = '\3';

    /**
     * Has no setter, so it stays 0 unless readFrom loads it.
     */
    private int flags = 0;

    public final void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setWidth(char width) {
        this.width = width;
    }

    @Override
    public final void writeTo(byte[] dest, int offset) {
        int index = offset;
        System.arraycopy(Converter.getBytesFromCharLE(symbol), 0, dest, index, 1);
        index += 1;
        // Color goes through its own converter rather than the little-endian int one used for
        // flags.
        System.arraycopy(Converter.getBytesFromIntForColor(color), 0, dest, index, 4);
        index += 4;
        System.arraycopy(Converter.getBytesFromCharLE(width), 0, dest, index, 1);
        index += 1;
        // Only bytes[0] of the encoded flags is written, giving the single flags byte that size
        // counts.
        byte[] bytes = Converter.getBytesFromIntLE(flags);
        System.arraycopy(new byte[]{ bytes[0] }, 0, dest, index, 1);
    }

    @Override
    public final void readFrom(byte[] src, int offset) {
        int index = offset;
        symbol = (char) src[index];
        index += 1;
        // The color spans offset + 1 through offset + 4, so width sits at offset + 5.
        color = Converter.readIntLittleEndian(src, index);
        index += 4;
        width = (char) src[index];
        index += 1;
        // One flags byte, as writeTo writes it.
        flags = src[index] & 0xFF;
    }

    @Override
    public final void writeRegion(byte[] dest, int offset, int limit, int end) {
    }

    @Override
    public final int size() {
        return 7;
    }
}
