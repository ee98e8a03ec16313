/*
 * Serializes three longs as a 20-byte little-endian record in which the middle value takes only
 * four bytes, at offsets 0, 8 and 12.
 */
package decorder.core;

import control.Converter;

public final class LongTriple
{
    public long firstLong;
    public long secondLong;
    public long thirdLong;
    private static int SIZE = 20;



    public final void writeTo(byte[] target, int offset)
    {
        System.arraycopy(Converter.getBytesFromLongLE(firstLong), 0, target, offset, 8);
        // Only the first four bytes of secondLong's encoding are copied, which is why thirdLong
        // starts at offset 12.
        System.arraycopy(Converter.getBytesFromLongLE(secondLong), 0, target, offset + 8, 4);
        System.arraycopy(Converter.getBytesFromLongLE(thirdLong), 0, target, offset + 12, 8);
    }



    private void readFrom(byte[] source, int offset)
    {
        int index = offset;
        firstLong = Converter.readLongLittleEndian(source, index);
        index += 8;
        secondLong = Converter.readLongLittleEndian4B(source, index);
        index += 4;
        thirdLong = Converter.readLongLittleEndian(source, index);
    }



    private static int sizeInBytes()
    {
        return SIZE;
    }
}
