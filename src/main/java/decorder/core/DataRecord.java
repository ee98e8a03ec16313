/*
 * Holds an 8-byte header of two little-endian ints followed by a variable-length payload. readFrom
 * fills only the two ints, allocateData sizes the payload, and writeTo writes the header and then
 * the payload.
 */
package decorder.core;

import control.Converter;

public final class DataRecord
{
    public int leadingInt = 0;
    public int trailingInt = 0;
    public byte[] data;
    /**
     * Header length only; the payload adds data.length bytes.
     */
    public static int SIZE = 8;



    /**
     * Reads bytes offset to offset + 7 and leaves data as it was.
     */
    public final void readFrom(byte[] buffer, int offset)
    {
        leadingInt = Converter.readIntLittleEndian(buffer, offset);
        trailingInt = Converter.readIntLittleEndian(buffer, offset + 4);
    }



    public final byte[] getData()
    {
        return data;
    }



    public final void allocateData(int length)
    {
        data = new byte[length];
    }



    public final void writeTo(byte[] target, int offset)
    {
        System.arraycopy(Converter.getBytesFromIntLE(leadingInt), 0, target, offset, 4);
        System.arraycopy(Converter.getBytesFromIntLE(trailingInt), 0, target, offset + 4, 4);
        // data must be allocated first, and target must hold offset + 8 + data.length bytes.
        System.arraycopy(data, 0, target, offset + 8, data.length);
    }
}
