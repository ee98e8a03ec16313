/*
 * Two shorts serialised as four little-endian bytes, first then second, through ByteSerializable.
 */
package decorder.core;

import control.Converter;

public final class ShortPair implements ByteSerializable
{
    public short first = 0;
    public short second = 0;


    public ShortPair() {}


    public ShortPair(short first, short second)
    {
        this.first = first;
        this.second = second;
    }


    /**
     * target needs four bytes from offset; readFrom restores both values in the same order.
     */
    @Override
    public final void writeTo(byte[] target, int offset)
    {
        int index = offset;
        System.arraycopy(Converter.getBytesFromShortLE(first), 0, target, index, 2);
        index += 2;
        System.arraycopy(Converter.getBytesFromShortLE(second), 0, target, index, 2);
    }



    @Override
    public final void writeRegion(byte[] buffer, int index, int startIndex, int endIndex)
    {
    }


    /**
     * Values come back as signed shorts, so a stored 0xFFFF reads as -1.
     */
    @Override
    public final void readFrom(byte[] source, int offset)
    {
        int index = offset;
        first = Converter.readShortLittleEndian(source, index);
        index += 2;
        second = Converter.readShortLittleEndian(source, index);
    }



    @Override
    public final int size()
    {
        return 4;
    }
}
