/*
 * A four-channel colour held in shorts that reads and writes itself as four consecutive bytes, in
 * red, green, blue, alpha order, through ByteSerializable.
 */
package decorder.core;

public final class ByteColor implements ByteSerializable
{
    public short red;
    public short green;
    public short blue;
    public short alpha;


    /**
     * Alpha is left unchanged.
     */
    public final void setRgb(short r, short g, short b)
    {
        red = r;
        green = g;
        blue = b;
    }



    /**
     * arr needs at least four entries; index 3 becomes alpha.
     */
    private void setFromArray(short[] arr)
    {
        red = arr[0];
        green = arr[1];
        blue = arr[2];
        alpha = arr[3];
    }


    /**
     * Each byte is masked to 0-255; source must hold offset+3.
     */
    @Override
    public final void readFrom(byte[] source, int offset)
    {
        int index = offset;
        red = (short)(source[index] & 0xFF);
        index++;
        green = (short)(source[index] & 0xFF);
        index++;
        blue = (short)(source[index] & 0xFF);
        index++;
        alpha = (short)(source[index] & 0xFF);
    }


    /**
     * The byte cast keeps only the low 8 bits of each channel, so 256 is written as 0.
     */
    @Override
    public final void writeTo(byte[] target, int offset)
    {
        int index = offset;
        target[index] = (byte)red;
        index++;
        target[index] = (byte)green;
        index++;
        target[index] = (byte)blue;
        index++;
        target[index] = (byte)alpha;
    }



    @Override
    public final void writeRegion(byte[] buffer, int index, int startIndex, int endIndex)
    {
    }



    /**
     * Matches the four bytes that readFrom and writeTo handle.
     */
    @Override
    public final int size()
    {
        return 4;
    }
}
