/*
 * Mutable holder for one image's header values (flags, depth, palette size, row bytes,
 * compression, data offset and size, dimensions, hot spot). It also keeps the decoded pixels, an
 * AWT Cursor and Image, and a raw byte buffer.
 */
package decorder.core;

import decorder.packet.ExtendedHeader;
import java.awt.Cursor;
import java.awt.Image;

public final class ImageResource
{
    public short flags;
    public int timestamp;
    public short colorDepth;
    public short paletteSize;
    public short rowBytes;
    public short compression;
    public int dataOffset;
    public int dataSize;
    public short reserved;
    public int width;
    public int height;

    private ExtendedHeader helper;
    public short hotX;
    public short hotY;

    public int[] pixels;
    public Cursor cursor;
    public Image icon;
    public byte[] buffer;

    public ImageResource()
    {
        new ExtendedHeader();
    }


    /**
     * Replaces buffer with a zero-filled array; getBuffer returns this same array.
     */
    public final void allocateBuffer(int size)
    {
        buffer = new byte[size];
    }
		
    public final byte[] getBuffer()
    {
	return buffer;
    }
}
