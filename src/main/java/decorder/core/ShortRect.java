/*
 * A rectangle of four short edges whose width, height and area are computed in int arithmetic. It
 * is serialised as eight little-endian bytes in left, top, right, bottom order. setBounds takes a
 * position and a size rather than four edges.
 */
package decorder.core;

import control.Converter;

public final class ShortRect implements ByteSerializable
{
    public short left;
    public short top;
    public short right;
    public short bottom;
    private static int FLAG_ZERO = 0;
    private static int FLAG_ONE  = 1;
    /**
     * Not part of the eight serialised bytes; the scratch fields are not serialised either.
     */
    public int reserved;
    private int scratchY;
    private int scratchX;


    public ShortRect()
    {
    }


    public ShortRect(short left, short top, short right, short bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    /**
     * Computed in int, so a span wider than 32767 is still exact; for example, left -30000 and
     * right 30000 give 60000.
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
     * Width and height can each reach 65535, so the product can overflow int; 60000 by 60000 does.
     */
    public final int getArea()
    {
        return (getWidth()) * (getHeight());
    }



    /**
     * Each edge is cast to short, so sums past 32767 wrap; for example, left 32000 with width 1000
     * gives right -32536.
     */
    public final void setBounds(int left, int top, int width, int height)
    {
        this.left = (short)(left);
        this.top = (short)(top);
        this.right = (short)(this.left + width);
        this.bottom = (short)(this.top + height);
    }


    /**
     * target needs eight bytes from offset; readFrom reads them back in the same order.
     */
    @Override
    public final void writeTo(byte[] target, int offset)
    {
        int index = offset;
        System.arraycopy(Converter.getBytesFromShortLE(left), 0, target, index, 2);
        index += 2;
        System.arraycopy(Converter.getBytesFromShortLE(top), 0, target, index, 2);
        index += 2;
        System.arraycopy(Converter.getBytesFromShortLE(right), 0, target, index, 2);
        index += 2;
        System.arraycopy(Converter.getBytesFromShortLE(bottom), 0, target, index, 2);
    }



    /**
     * Values come back signed, so a stored 16-bit value above 0x7FFF reads as negative.
     */
    @Override
    public final void readFrom(byte[] source, int offset)
    {
        int index = offset;
        left = Converter.readShortLittleEndian(source, index);
        index += 2;
        top = Converter.readShortLittleEndian(source, index);
        index += 2;
        right = Converter.readShortLittleEndian(source, index);
        index += 2;
        bottom = Converter.readShortLittleEndian(source, index);
    }



    @Override
    public final int size()
    {
        return 8;
    }


    @Override
    public final void writeRegion(byte[] buffer, int index, int startIndex, int endIndex)
    {
    }
}
