/*
 * Static helpers that split a packed colour value into bytes, build a packed value from three
 * channels, and expand 15- or 16-bit pixel words into three 8-bit channels before handing them to
 * LzoStreamReader.packRgb. The private helpers swap the red and blue bytes, or pack channels back
 * down into five- and six-bit fields.
 */
package decorder.color;

import decorder.core.ByteColor;
import decorder.core.EntryRecord;
import decorder.scapDec.LzoStreamReader;

public final class ColorPacker
{
    /**
     * The short cast keeps 16 bits, so bits 8-15 of the input stay in the result; callers must
     * mask with 0xFF to get 0-255.
     */
    public static short lowByte(long packedPixel) {
        return (short) (packedPixel);
    }

    public static short secondByte(long packedPixel) {
        return (short) ((packedPixel) >> 8);
    }

    public static short thirdByte(long packedPixel) {
        return (short) ((packedPixel) >> 16);
    }

    private static short fourthByte(long packedPixel) {
        return (short) ((packedPixel) >> 24);
    }


    /**
     * r fills bits 0-7, g bits 8-15 and b bits 16-23. Each channel must be 0-255, because a larger
     * or negative short spills into its neighbour (r is widened with sign extension). Example:
     * r=0x12, g=0x34, b=0x56 gives 0x563412.
     */
    public static long packRgb(short r, short g, short b)
    {
        return (r | (((long)g) << 8) | (((long)b) << 16));
    }


    /**
     * Takes bits 10-14, 5-9 and 0-4 as three five-bit fields and moves each to the top of a byte,
     * with the low three bits zero; for example, 0x7FFF yields 0xF8 for each channel.
     */
    public static long unpackRgb565(long packedPixel)
    {
        return LzoStreamReader.packRgb(((short) (((packedPixel >> 7) & 0xf8))), ((short) (((packedPixel >> 2) & 0xf8))), ((short) (((packedPixel << 3) & 0xf8))));
    }


    /**
     * Takes bits 11-15 (five bits), bits 5-10 (six bits, mask 0xfc) and bits 0-4, each moved to
     * the top of a byte; for example, 0xFFFF yields 0xF8, 0xFC, 0xF8.
     */
    public static long unpackRgb555(long packedPixel)
    {
        return LzoStreamReader.packRgb(((short) (((packedPixel >> 8) & 0xf8))), ((short) (((packedPixel >> 3) & 0xfc))), ((short) (((packedPixel << 3) & 0xf8))));
    }


    /**
     * Exchanges bytes 0 and 2 and keeps byte 1; bits above 23 are dropped.
     */
    private static long swapRedBlue(long packedColor)
    {
        return ((packedColor & 0xff) << 16) | ((packedColor & 0xff0000) >> 16) | (packedColor & 0x00ff00);
    }


    private static long entryColor(int index, EntryRecord[] source)
    {
        return LzoStreamReader.packRgb((short) source[index].offset, source[index].channelB, source[index].channelC);
    }


    private static long legacyColor(int index, ByteColor[] source)
    {
        return LzoStreamReader.packRgb(source[index].blue, source[index].green, source[index].red);
    }


    /**
     * The top five bits of red go to bits 0-4, the top six of green to bits 5-10, and the top five
     * of blue to bits 11-15.
     */
    private static int packRgb555Ints(int red, int green, int blue)
    {
        return (((red & 248) >> 3) | ((green & 252) << 3) | ((blue & 248) << 8));
    }


    /**
     * The top five bits of entries 0, 1 and 2 land in bits 0-4, 5-9 and 10-14; an entry above 255
     * spills into the next field.
     */
    private static int packRgb555Shorts(short[] source)
    {
        return (short) ((source[0] >> 3) | ((source[1] >> 3) << 5) | ((source[2] >> 3) << 10));
    }
}
