/*
 * A rectangle of four int edges, with width, height and area derived from them. It is serialised
 * as 16 bytes of little-endian ints in left, top, right, bottom order.
 */
package decorder.core;

import control.Converter;

public final class IntRect implements ByteSerializable
{
    public int left;
    public int top;
    public int right;
    public int bottom;


    public IntRect() {}


    public IntRect(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }



    /**
     * Edge order is not enforced, so a right edge below left gives a negative width.
     */
    public final int getWidth()
    {
        return right - left;
    }



    public final int getHeight()
    {
        return bottom - top;
    }


    /**
     * With both sides reversed the area comes out positive, and large sides can overflow int.
     * Example: (0, 0, 10, 5) gives 50.
     */
    public final int getArea()
    {
        return (getWidth()) * (getHeight());
    }


    /**
     * Takes four edges, whereas ShortRect.setBounds takes a position and a size.
     */
    public final void setBounds(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    /**
     * target needs 16 bytes from offset; readFrom reads them back in the same order.
     */
    @Override
    public final void writeTo(byte[] target, int offset)
    {
        int index = offset;
        System.arraycopy(Converter.getBytesFromIntLE(left), 0, target, index, 4);
        index += 4;
        System.arraycopy(Converter.getBytesFromIntLE(top), 0, target, index, 4);
        index += 4;
        System.arraycopy(Converter.getBytesFromIntLE(right), 0, target, index, 4);
        index += 4;
        System.arraycopy(Converter.getBytesFromIntLE(bottom), 0, target, index, 4);
    }


    @Override
    public final void readFrom(byte[] source, int offset)
    {
        int index = offset;
        left = Converter.readIntLittleEndian(source, index);
        index += 4;
        top = Converter.readIntLittleEndian(source, index);
        index += 4;
        right = Converter.readIntLittleEndian(source, index);
        index += 4;
        bottom = Converter.readIntLittleEndian(source, index);
    }



    @Override
    public final void writeRegion(byte[] buffer, int index, int startIndex, int endIndex)
    {
    }


    @Override
    public final int size()
    {
        return 16;
    }
}
