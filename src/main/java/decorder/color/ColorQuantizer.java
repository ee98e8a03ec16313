/*
 * Maps packed 16-bit (5-6-5) and 15-bit (5-5-5) colors onto a 256-entry palette. buildPalette
 * walks every possible source value and widens its channels to 8 bits. It then stores, in a
 * caller-supplied table, the index of the palette entry that nearestEntry finds with the smallest
 * squared RGB distance. Static mask helpers pull single channels out of packed int, long or
 * two-short pixels. The converters move colors between ByteColor and EntryRecord arrays, always
 * pairing ByteColor.blue with EntryRecord.offset and red with channelC.
 */
package decorder.color;

import decorder.core.ByteColor;
import decorder.core.EntryRecord;
import decorder.core.ImageBuffer;
import decorder.scapDec.LzoStreamReader;

public class ColorQuantizer
{
	/**
	 * Filled by the public constructor; buildPalette searches only the first 1 << targetBits
	 * entries, which stays in bounds because targetBits is capped at 8.
	 */
	private EntryRecord[] palette;
	public short[] channels;
	ColorQuantizer parent;


	private static boolean isMatchingColor(ColorQuantizer quantizer1, ColorQuantizer quantizer2)
	{
		if (quantizer1.channels[0] == quantizer2.channels[0]
				&& quantizer1.channels[1] == quantizer2.channels[1]
				&& quantizer1.channels[2] == quantizer2.channels[2])
			return true;
		else
			return false;
	}


	public ColorQuantizer()
	{
		palette = new EntryRecord[256];

		for (int index = 0; index < palette.length; index++)
		{
			palette[index] = new EntryRecord();
		}
	}


	private ColorQuantizer(ColorQuantizer source)
	{
		channels = new short[3];
	}


	/**
	 * The 5-6-5 fields sit at 0xF800, 0x07E0 and 0x001F; upperGreenMask is 0x7E00 and midGreenMask
	 * is 0x03E0; the 24-bit masks select whole bytes.
	 */
	private static int redMaskHigh = (((1 << 5) - 1) << 11);
	private static int greenMaskSix = (((1 << 6) - 1) << 5);
	private static int blueMaskFive = (((1 << 5) - 1) << 0);
	private static int upperGreenMask = (((1 << 6) - 1) << 9);
	private static int midGreenMask = (((1 << 5) - 1) << 5);
	private static int lowBlueMask = (((1 << 5) - 1) << 0);
	private static int redMask24 = (((1 << 8) - 1) << 16);
	private static int greenMask24 = (((1 << 8) - 1) << 8);
	private static int blueMask24 = (((1 << 8) - 1) << 0);


	private static short extractRedBits(int color)
	{
		// The 0x7E00 field shifted right by 7 lands at bits 2-7, so 0x7C00 gives 0xF8.
		return (short) (((color & upperGreenMask) >> 7));
	}


	private static short extractGreenBits(int color)
	{
		return (short) (((color & midGreenMask) >> 2));
	}


	private static short expandBlueBits(int color)
	{
		// Both masks are 0x1F, so the 5-bit field is scaled by 8: 0x1F gives 0xF8.
		return (short) ((color & blueMaskFive & lowBlueMask) << 3);
	}


	private static short extractRed5Bits(int color)
	{
		// Red 0xF800 shifted right by 8 gives 0xF8; green 0x07E0 in the next helper gives 0xFC.
		return (short) (((color & redMaskHigh) >> 8));
	}


	private static short extractGreen6Bits(int color)
	{
		return (short) (((color & greenMaskSix) >> 3));
	}


	private static short expandBlue5Bits(int color)
	{
		return (short) (((color & blueMaskFive) << 3));
	}


	/**
	 * The long variants use the same masks and shifts; the masks widen to long, so bits above 15
	 * are cleared.
	 */
	private static short longRedBits(long color)
	{
		return (short) (((color & upperGreenMask) >> 7));
	}


	private static short longGreenBits(long color)
	{
		return (short) (((color & midGreenMask) >> 2));
	}


	private static short longExpandBlue(long color)
	{
		return (short) ((color & blueMaskFive & lowBlueMask) << 3);
	}


	private static short longRed5Bits(long color)
	{
		return (short) (((color & redMaskHigh) >> 8));
	}


	private static short longGreen6Bits(long color)
	{
		return (short) (((color & greenMaskSix) >> 3));
	}


	private static short longExpandBlue5(long color)
	{
		return (short) (((color & blueMaskFive) << 3));
	}


	private static short pixelRedFromShorts(short[] pixel)
	{
		// pixel[1] is shifted left by 1 and masked, so 0x7C gives 0xF8.
		return (short) ((pixel[1] << 1) & 0xf8);
	}


	private static short pixelGreenFromShorts(short[] pixel)
	{
		return (short) ((pixel[0] >> 2) & 0xf8);
	}


	private static short pixelBlueFromShorts(short[] pixel)
	{
		return (short) (pixel[0] << 3);
	}


	private static short pixelRed5FromShorts(short[] pixel)
	{
		return (short) (pixel[1] & 0xf8);
	}


	private static short pixelGreen6FromShorts(short[] pixel)
	{
		return (short) ((pixel[0] >> 3) & 0xfc);
	}


	private static short pixelBlue5FromShorts(short[] pixel)
	{
		return (short) (pixel[0] << 3);
	}


	/**
	 * Keeps the top five bits of each byte, packing source[0], source[1] and source[2] into bits
	 * 0-4, 5-9 and 10-14; {0xFF, 0x00, 0x80} gives 0x401F.
	 */
	private static short packRgb555FromBytes(byte[] source)
	{
		return (short) (((source[0] & 0xff) >> 3) | (short) (((source[1] & 0xff) >> 3) << 5) | (short) (((source[2] & 0xff) >> 3) << 10));
	}


	/**
	 * Returns 0 and leaves lookupTable untouched when sourceBits is not above targetBits or
	 * targetBits exceeds 8. Otherwise lookupTable must hold 1 << sourceBits entries, and the full
	 * count is returned (65536 or 32768). A clamped depth other than 15 or 16 matches no case and
	 * also returns 0.
	 */
	private int buildPalette(int sourceBits, int targetBits, short[] lookupTable)
	{
		int result = 0;

		if (sourceBits <= targetBits)
			return 0;

		if (targetBits > 8)
			return 0;

		if (sourceBits > 16)
			sourceBits = 15;

		PaletteTables.prepare();
        
		int table_entries = 1 << sourceBits;
		
		long color;

		switch (sourceBits)
		{
		// Index 0xF800 yields red 0xF8, green 0 and blue 0; index 0x07E0 yields green 0xFC.
		case 16:
			for (result = 0; result < table_entries; result++)
			{
				color = (long) result;
				// The target depth's colors are the first 1 << targetBits palette entries.
				lookupTable[result] = (short) nearestEntry(palette, 1 << targetBits, LzoStreamReader.packRgb(
						((short) (((color >> 8) & 0xf8))),
						((short) (((color >> 3) & 0xfc))),
						((short) (((color << 3) & 0xf8)))));
			}
			break;
		// Index 0x7C00 yields red 0xF8; index 0x03E0 yields green 0xF8.
		case 15:
			for (result = 0; result < table_entries; result++)
			{
				color = (long) result;
				lookupTable[result] = (short) nearestEntry(palette, 1 << targetBits, LzoStreamReader.packRgb(
						((short) (((color >> 7) & 0xf8))),
						((short) (((color >> 2) & 0xf8))),
						((short) (((color << 3) & 0xf8)))));
			}
			break;
		}

		return result;
	}


	public static ImageBuffer createBuffer(int size)
	{
		return new ImageBuffer();
	}


	private static ImageBuffer emptyBuffer(int unused)
	{
		return new ImageBuffer();
	}


	/**
	 * Only a strictly smaller distance replaces the best, so ties keep the lower index, and an
	 * exact match ends the scan; with count 0 the result is 0.
	 */
	private static int nearestEntry(EntryRecord[] entries, int count, long packedColor)
	{
		long distance;
		int best = 0;
		long shortest = Long.MAX_VALUE;

		long colorVal = packedColor;
		// Red is compared with offset, green with channelB and blue with channelC.
		short r = (short) ((colorVal) & 0xFF);
		short g = (short) ((colorVal >> 8) & 0xFF);
		short b = (short) ((colorVal >> 16) & 0xFF);

		for (int i = 0; i < count; i++)
		{
			distance = (r - entries[i].offset) * (r - entries[i].offset) +
					(g - entries[i].channelB) * (g - entries[i].channelB) +
					(b - entries[i].channelC) * (b - entries[i].channelC);
			if (distance < shortest)
			{
				shortest = distance;
				best = i;
				if (distance == 0)
					break;
			}
		}

		return best;
	}


	/**
	 * Alters the caller's array, swapping red and blue and zeroing alpha before copying.
	 */
	private static EntryRecord[] createEntries(ByteColor[] source, int count)
	{
		EntryRecord[] entries = new EntryRecord[count];
		for (int i = 0; i < count; i++)
		{
			short tmp = source[i].red;
			source[i].red = source[i].blue;
			source[i].blue = tmp;
			source[i].alpha = 0;
			entries[i] = new EntryRecord();
			entries[i].offset = source[i].red;
			entries[i].channelB = source[i].green;
			entries[i].channelC = source[i].blue;
			entries[i].channelD = source[i].alpha;
		}

		return entries;
	}


	private static void copyLegacyIntoEntries(EntryRecord[] target, ByteColor[] source, int count)
	{
		for (int i = 0; i < count; i++)
		{
			target[i].channelC = source[i].red;
			target[i].channelB = source[i].green;
			target[i].offset = source[i].blue;
			target[i].channelD = 0;
		}
	}


	/**
	 * Swaps channelC and offset inside the source entries before copying, leaving them altered.
	 */
	private static ByteColor[] createLegacy(EntryRecord[] source, int count)
	{
		ByteColor[] target = new ByteColor[count];

		for (int i = 0; i < count; i++)
		{
			short tmp = source[i].channelC;
			source[i].channelC = (short) source[i].offset;
			source[i].offset = tmp;
			source[i].channelD = 0;
			target[i] = new ByteColor();
			target[i].red = (short) source[i].offset;
			target[i].green = source[i].channelB;
			target[i].blue = source[i].channelC;
		}

		return target;
	}


	/**
	 * target must already hold count ByteColor objects.
	 */
	private static void copyEntriesIntoLegacy(ByteColor[] target, EntryRecord[] source, int count)
	{
		for (int i = 0; i < count; i++)
		{
			target[i].red = source[i].channelC;
			target[i].green = source[i].channelB;
			target[i].blue = (short) source[i].offset;
			target[i].alpha = 0;
		}
	}
}
