/*
 * Replays a recorded tile stream held in a static byte array. loadFile fills the array and resets
 * the cursor; decodeAll then reads a section header and its rectangles, splits each rectangle into
 * bands and each band into 16x16 tiles. Each tile starts with a type byte: below 253 selects a
 * palette tile, 255 a shape tile drawn from points, horizontal runs, vertical runs and rectangles,
 * and 254 a JPP tile. Colors come from two caching palettes, one per tile kind, that are updated
 * as palettes are read, so tiles must be decoded in stream order. The file buffer, read cursor and
 * packet header fields are static and shared by every instance, and most read helpers consume an
 * 8-byte little-endian packet header before their payload.
 */
package decorder.scapDec;

import com.app.Palette;
import control.Converter;
import decorder.core.IntRect;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class JexTileDecoder extends BaseDecoder {
    private byte[] tempBuffer;
    private long dataLength;
    private byte[] fillColor = new byte[3];
    private int bufferLength;
    private byte[] outputBuffer;
    private Palette colorTable;
    private Palette jpgColorTable;
    private int rowStride;
    private int sectionIndex;
    private int columnIndex;
    private int bitPosition;
    private int bitCount;
    private int tileCount;
    /**
     * Pixel budget per band; decodeAll divides it by the rectangle width to get the band height.
     */
    private static int blockSizeLimit = 262144;
    /**
     * Largest 16-bit length; a sub-rect length equal to it means a second length and packet
     * follow.
     */
    private static int maxSubRectLength = 0xffff;
    private static int halfBlockSize = (blockSizeLimit >> 1);
    private byte[] scratchBytes;
    /**
     * Receives each sub-rect data packet; both packets of a split block are written from offset 0.
     */
    private byte[] subRectBuffer = new byte[196607];
	private int outputPos;
    /**
     * One 16x16 tile at 3 bytes per pixel.
     */
    private byte[] jpgTileBuffer = new byte[768];
    private JppDec jppDecoder;
    private int bufferOffset;
    private static byte[] readBuffer = new byte[10];
    /**
     * Shared cursor into fileData; each read helper advances it by exactly the bytes it copies.
     */
    private static int readPosition = 0;
    /**
     * Whole recorded stream; loadFile reads at most 10,000,000 bytes into it, and every reader
     * copies from it at readPosition.
     */
    private static byte[] fileData = new byte[10000000];
    private static int headerSn = 0;
    private static int headerLen = 0;
    private static int currentSn = 0;
    private static int packetIndex;
    private static byte lastByte;
    private static byte[] lastBuffer;
    /**
     * Scratch for the two little-endian bytes of a sub-rect length, reused on every call.
     */
    private static byte[] lengthBytes = new byte[2];
    private int frameCount;

    /**
     * Starts with a 32-entry text palette, a 16-entry shape palette and a fill color of 0xFF in
     * all three bytes (~0 narrowed to a byte).
     */
    public JexTileDecoder() {
        this.colorTable = new Palette(32);
        this.jpgColorTable = new Palette(16);
        this.bufferLength = 0;
        this.fillColor[0] = ~0;
        this.fillColor[1] = ~0;
        this.fillColor[2] = ~0;
        this.codecType = 'J';
    }

    /**
     * Puts the palettes and fill color back to their constructor values, dropping every cached
     * color.
     */
    private void resetState() {
        this.colorTable = new Palette(32);
        this.jpgColorTable = new Palette(16);
        this.bufferLength = 0;
        this.fillColor[0] = ~0;
        this.fillColor[1] = ~0;
        this.fillColor[2] = ~0;
        this.codecType = 'J';
    }

    /**
     * Adds 1% plus 8 bytes of slack; for example 1000 gives 1000 + 10 + 8 = 1018.
     */
    private static int paddedSize(int size) {
        return size + size / 100 + 8;
    }

    private static boolean isReady() {
        return true;
    }

    private boolean allocateBuffers() {
        // With 3 bytes per pixel, size is 878592, paddedLimit 887385 and the buffer 887385 +
        // 1757184 = 2644569 bytes.
        int size = 292864 * this.reader.bytesPerPixel;
        this.paddedLimit = size + size / 100 + 8;
        int doubled = size << 1;
        // Reallocates only when the doubled size changes, so repeated calls with the same
        // bytesPerPixel keep the existing buffer.
        if(doubled != this.bufferLength) {
            this.bufferLength = doubled;
            this.buffer = new byte[this.paddedLimit + this.bufferLength];
        }

        return true;
    }

    /** This decoder replays a recorded stream (decodeAll); it takes no live sections. */
    @Override
    public final void decodeBatch(ShortPairInt header) {
    }

    /**
     * Loops without end, one section per pass; it leaves only through an exception, such as
     * copying past the end of fileData.
     */
    private void decodeAll() {        
        while (true) {
            try {
                // Pauses 10 ms before each section; an interrupt is swallowed and the loop
                // continues.
                Thread.sleep(10);
            } catch (Exception e){        		
            }

        	// Skips the packet header that precedes the 4-byte section header.
        	readHeader();

        	ShortPairInt sectionHeader = new ShortPairInt();
        	byte[] bufh = new byte[4];
    		System.arraycopy(fileData, readPosition, bufh, 0, 4);
        	sectionHeader.readFrom(bufh, 0);
    		readPosition+=4;
        	ShortRect rectHeader = new ShortRect();
        	System.out.println("================ jex24Dec Decode =======================");
            // The section header's length field is the number of rectangles that follow.
            int subRectCount = sectionHeader.length;
            IntRect subRect = new IntRect();
            while(subRectCount-- > 0) {
            	
            	ShortRect rect = rectHeader;
                // Each rectangle has its own packet header, then 8 bytes read as a ShortRect.
                readHeader();
            	byte[] bufr = new byte[8];
        		System.arraycopy(fileData, readPosition, bufr, 0, 8);
        		rect.readFrom(bufr, 0);
        		readPosition+=8;
                subRect.left = rectHeader.left;
                subRect.right = rectHeader.right;
                // band height: rows that fit in blockSizeLimit pixels, rounded up to a multiple of 16
                int blockHeight = ((blockSizeLimit / subRect.getWidth()) + 15) & ~15;
                
                // Width must be non-zero for the band height; width 1000 gives 262 + 15 = 277,
                // rounded down to 272 rows, and a 600-row rectangle then splits into 272, 272 and
                // 56 rows.
                for(subRect.top = rectHeader.top; subRect.top < rectHeader.bottom; subRect.top += blockHeight) {
                    subRect.bottom = Math.min(subRect.top + blockHeight, rectHeader.bottom);
                    decodeSubRect(subRect);
                }
            }
        }
    }

    /**
     * Copies one byte with no packet header, unlike readUnsignedByte.
     */
    private static byte readByte() {
		System.arraycopy(fileData, readPosition, readBuffer, 0, 1);
		
		readPosition++;
		return readBuffer[0];
	}

    /**
     * Consumes a header here and, when i is positive, a second one inside readPacket, then copies
     * i bytes to the start of bs.
     */
    private static void readBytes(byte[] bs, int i) {
    	readHeader();
		readPacket(bs, 0, i);
	}

    /**
     * Consumes an 8-byte packet header and then one byte, returned as 0..255; every tile-level
     * field is read this way.
     */
    private static int readUnsignedByte() {
    	readHeader();
		System.arraycopy(fileData, readPosition, readBuffer, 0, 1);

		readPosition++;
		byte temp = readBuffer[0];
		return temp&0xFF;
	}

    /**
     * Consumes a header, then copies two raw bytes into bs; callers combine them as little-endian.
     */
    private static void readUnsignedShort(byte[] bs) {
    	readHeader();
		System.arraycopy(fileData, readPosition, bs, 0, 2);
		readPosition+=2;	
	}

    private static long loadFile() {

        long len = 0;

        // Rewinds the shared cursor so decoding restarts at the beginning of the new data.
        readPosition = 0;

        try {

            File file = new File("jex(0324).dat");
            System.out.println(file.length());
            len=file.length();
            FileInputStream in;

            in = new FileInputStream(file);

            // One read into fileData; at most fileData.length bytes are taken from the file.
            in.read(fileData);

        } catch (Exception e) {
        }

        // Returns the length File reports, which is 0 when the file does not exist.
        return len;

    }

	/**
	 * Reads 16 bytes as an IntRect with no preceding packet header.
	 */
	private static void readRect(IntRect intRect) {
		byte[] buffer = new byte[16];
		System.arraycopy(fileData, readPosition, buffer, 0, 16);
		intRect.readFrom(buffer, 0);
		readPosition+=16;
		
	}

    private static void readRectHeader(ShortRect shortRect) {
    	readHeader();
    	byte[] buffer=new byte[8];
		System.arraycopy(fileData, readPosition, buffer, 0, 8);
		shortRect.readFrom(buffer, 0);
		readPosition+=8;
	}

    /**
     * Reads 4 bytes as a ShortPairInt with no preceding packet header.
     */
    private static void readSectionHeader(ShortPairInt header) {
		byte[] buffer=new byte[4];
		System.arraycopy(fileData, readPosition, buffer, 0, 4);
		header.readFrom(buffer, 0);
		readPosition+=4;
		
	}

    /**
     * Decodes the four bytes at the cursor as a little-endian int through Converter.
     */
    private static int readInt() {
		byte[] temp=new byte[4];
		System.arraycopy(fileData, readPosition, temp, 0, 4);
		readPosition+=4;
		return Converter.readIntLittleEndian(temp);
	}

    /**
     * Every packet starts with two little-endian ints, a sequence number and a payload length;
     * this consumes those 8 bytes and records them in the static fields.
     */
    private static void readHeader() {
		headerSn = readInt();
		headerLen = readInt();
		currentSn = headerSn;
		System.out.println("********** header sn : "+headerSn);
		System.out.println("********** header len : "+headerLen);

	}

    /**
     * Copies len bytes after a packet header into buffer at startPos and advances the cursor; the
     * result is always true.
     */
    private static boolean readPacket(byte[] buffer, int startPos, int len) {
		// An empty read consumes no header, so a zero length leaves the cursor unchanged.
		if(len<=0){
			return true;	
		}
		readHeader();
		
		System.arraycopy(fileData, readPosition, buffer, startPos, len);
		System.out.println("read packet size : "+len);
		readPosition+=len;
		return true;
	}

    private static void flushBuffers() {
    }

    private static short toUnsigned(byte b) {
        return Converter.toUnsignedChar(b);
    }

    private void decodeSubRect(IntRect subRect) {
        System.out.println("================ Jex_DecodeSubRect =======================");
        readUnsignedShort(lengthBytes);
        // Little-endian: bytes 0x34, 0x12 give 0x1234 = 4660.
        int dataSize = ((lengthBytes[1] & 0xff) << 8) | (lengthBytes[0] & 0xff);
        if(dataSize >=0 && dataSize <=maxSubRectLength)
        {
            readPacket(subRectBuffer, 0, dataSize);
            if(dataSize == maxSubRectLength)
			{
                // a full-length block is followed by a second length and data packet
                readUnsignedShort(lengthBytes);
                dataSize = ((lengthBytes[1] & 0xff) << 8) | (lengthBytes[0] & 0xff);
                // The second packet is also written from offset 0 of subRectBuffer.
                readPacket(subRectBuffer, 0, dataSize);
			}
            IntRect block = new IntRect();
            // Tiles go row by row, left to right; edge tiles are clipped, so a 40-pixel-wide band
            // gives widths 16, 16 and 8.
            for(block.top = subRect.top; block.top < subRect.bottom; block.top += 16)
            {
                block.bottom = Math.min(block.top + 16, subRect.bottom);
                for(block.left = subRect.left; block.left < subRect.right; block.left += 16)
                {
                    block.right = Math.min(block.left + 16, subRect.right);
                    decodeTile(block);
                }
            }
        }
    }

    private static void releaseBuffers() {
    }

    private byte[] decodeTile(IntRect intRect) {
    	System.out.println("================== DecodeJexTile ===============");
    	// Scratch tile of 16x16 pixels at 3 bytes each, enough for the largest clipped tile.
    	byte[] temp = new byte[16*16*3];
    	int width = intRect.getWidth();
        int height = intRect.getHeight();
        // The type byte selects the decoder: below 253 its low 6 bits are a color count, 254 is a
        // JPP tile, 255 a shape tile, and 253 reads nothing more.
        int nCompressType = readUnsignedByte();
        if(nCompressType < 253) {                		
    		decodeTextBlock(temp, width, height, nCompressType);
        } else {
            if(nCompressType == 254) {
                ((JppDec) null).decode(width, height, jpgTileBuffer, true);
            } else if(nCompressType == 255) {
                decodeJpgBlock(temp, width);
            }
        }
        return null;
    }

    private byte[] decodePaletteIndex(byte[] buffer, int pixelCount, int colorCount) {
     	System.out.println("================== Txt_DecodePaletteIndex ===============");
		int nBits;
		// Index width grows with the color count: 2 colors use 1 bit, 3 or 4 use 2, up to 8 use 3,
		// up to 16 use 4, more use 5.
		if(colorCount == 2)
			nBits = 1;
		else if(colorCount <= 4)
			nBits = 2;
		else if(colorCount <= 8)
			nBits = 3;
		else if( colorCount <= 16)
			nBits = 4;
		else
			nBits = 5;
		long mask = (1<<nBits) -1;
		int shiftData = 0;
		int shiftCount = 0;
		// Bits are taken least significant first, refilling one byte whenever fewer than nBits
		// remain; with 4 colors the byte 0xE4 yields indices 0, 1, 2, 3.
		for(int offset = 0; pixelCount-- >0 ; offset+=3)
		{
			if(shiftCount<nBits)
			{
				shiftData |= readUnsignedByte() << shiftCount;
				shiftCount += 8;				
			}
			int clrIndex = (int)(shiftData & mask);
			// Pixels are packed at 3 bytes each with no row padding, so width*height pixels fill
			// the first width*height*3 bytes.
			System.arraycopy(this.colorTable.getCurrentColors(), clrIndex*3, buffer, offset, 3);
			shiftData >>= nBits;
			shiftCount -= nBits;
		}
		return null;
	}

    /**
     * Always fills all 768 bytes (256 pixels), whatever the tile size.
     */
    private static void fillTile(byte[] tile, byte[] color, int length) {
    	System.out.println("================== FillTile ===============");
    	// copy the first pixel, then double the filled part until all 256 pixels are set
		System.arraycopy(color, 0, tile, 0, 3);
		System.arraycopy(tile, 0, tile, 3, 3);
		System.arraycopy(tile, 0, tile, 6, 6);
		System.arraycopy(tile, 0, tile, 12, 12);	
		System.arraycopy(tile, 0, tile, 24, 24);
		System.arraycopy(tile, 0, tile, 48, 48);
		System.arraycopy(tile, 0, tile, 96, 96);
		System.arraycopy(tile, 0, tile, 192, 192);		
		System.arraycopy(tile, 0, tile, 384, 384);				
	}

	private byte[] decodeTextBlock(byte[] buffer, int width, int height, int nCompressType) {
    	System.out.println("================== Txt_DecodeBlock ===============");
		// The palette is read first because the color count and colors come before the index bits
		// in the stream.
		decodePaletteColor(nCompressType);
		int colorCount = nCompressType & 63;
		// Zero or one color fills the tile with fillColor; for type 0 nothing was read, so the
		// fill color of the previous one-color tile is reused.
		if(colorCount <= 1)
		{
			fillTile(buffer, this.fillColor, 0);
			return null;
		}
		return decodePaletteIndex(buffer, width * height, colorCount);
	}

	/**
	 * Reads nColor count bytes into counts; the sequence 0xff, 5, 3 sets three entries to 5.
	 */
	private static byte[] decodeRunLength(int nColor, byte[] counts) {
		for(int i = 0; i < nColor; i++) {
			int temp = readUnsignedByte();
			if(temp == 0xff)
			{
				// 0xff marks a run: value, then repeat count
				int nCode = readUnsignedByte();
				int nCount = readUnsignedByte();
				Arrays.fill(counts, i, i + nCount, (byte)nCode);
				// Skips the entries just filled; a repeat count of 0 cancels the loop increment,
				// so the same slot is read again.
				i += (nCount - 1);				
			}
			else
			{
				counts[i] = (byte)temp;
			}				
		}
		return null;
	}

    /**
     * The first byte is the color count, which must be at most 16 to fit the 48-byte palette; 0
     * leaves the tile untouched.
     */
    private void decodeJpgBlock(byte[] outputBuffer, int width) {
		System.out.println("================== Jpg_DecodeBlock ===============");
		int nColor = readUnsignedByte();
		if(nColor > 0)
		{
			byte[] palette = new byte[48];
			decodeJpgPalette(nColor, palette);
			// Rows are width*3 bytes apart, so positions follow the clipped tile width rather than
			// 16.
			decodeJpgShape(palette, nColor, outputBuffer, width * 3);			
		}
    }

	private byte[] decodePaletteColor(int nCompressType) {
    	System.out.println("================== Txt_DecodePaletteColor ===============");
		if(nCompressType == 0)
		{
			return null;
		} 
		else 
		{
			//decode palette color
			int colorCount = nCompressType & 63;
			System.out.println("nColorFlag : "+nCompressType);
			System.out.println("nColor : "+colorCount);
			if(colorCount == 1)
			{
				// With the high bit set the single color is a one-byte index into the cached
				// colors; otherwise three raw bytes follow in their own packet.
				if((nCompressType & 0x80) > 0)
				{
					System.arraycopy(colorTable.getCachedColors(), readUnsignedByte() * 3, this.fillColor, 0, 3);
				}
				else
				{
					readPacket(this.fillColor, 0, 3);
				}
			} 
			else 
			{
				// One mask bit per color: 5 colors need one byte, and mask 0x05 makes colors 0 and
				// 2 new while colors 1, 3 and 4 read cache indices.
				byte[] bitMask = new byte[(colorCount + 7) / 8];
				readPacket(bitMask, 0, bitMask.length);
				int bits = Converter.readIntLittleEndian2(bitMask);				
				byte[] bufferPalette = colorTable.getCurrentColors();
				boolean[] usedColors = new boolean[32];
				int newCount = 0;
				byte[] newColors = new byte[96];
				// a set bit means a new color follows, a clear bit an index into the cache
				for(int i=0, nOffset=0; i<colorCount; i++, bits>>=1, nOffset+=3) 
				{
					if( (bits&1) != 0)
					{
						// A new color is written straight into its slot of the current palette and
						// also collected for the cache update.
						readPacket(bufferPalette, nOffset, 3);
						System.arraycopy(bufferPalette,nOffset, newColors, newCount*3, 3);
						newCount++;
					}
					else
					{
						int index = readUnsignedByte();
						System.out.println("m_uncomp.read_zipbyte() : "+index);
						usedColors[index] = true;
						System.arraycopy(colorTable.getCachedColors(), index*3, bufferPalette, nOffset, 3);
					}
				}
				// The cache is updated once the whole palette is read, with the new colors and the
				// cache entries just used.
				colorTable.update(newColors, newCount, usedColors);				
			}
		}
		return null;
	}

    /**
     * Same scheme as the text palette but against the 16-entry shape cache, writing the colors
     * into jColors for decodeJpgShape.
     */
    private byte[] decodeJpgPalette(int colorCount, byte[] jColors) {
    	System.out.println("================== Jpg_DecodePaletteColor ===============");
		byte[] bitMask = new byte[(colorCount + 7) / 8];
		readPacket(bitMask, 0, bitMask.length);
		long bits = Converter.readLongLittleEndian2(bitMask, 0);
		boolean[] usedColors = new boolean[16];
		int newCount = 0;
		byte[] newColors = new byte[48];
		for(int i=0, nOffset=0; i<colorCount; i++, bits>>=1, nOffset+=3)
		{
			if(bits%2 != 0)
			{
				readPacket(jColors, nOffset, 3);
				System.arraycopy(jColors, nOffset, newColors, newCount*3, 3);
				newCount++;					
			} 
			else 
			{
				int index = readUnsignedByte();
				usedColors[index] = true;
				System.arraycopy(jpgColorTable.getCachedColors(), index*3, jColors, nOffset,3);
			}
		}
		jpgColorTable.update(newColors, newCount, usedColors);
		return null;
	}

    // high nibble is the row, low nibble the column inside a 16x16 tile
    private static int paletteOffset(int index, int bytesPerRow) {
        // For example index 0x23 with 48-byte rows gives 2*48 + 9 = 105.
        return (index >> 4) * bytesPerRow + 3 * (index & 15);
    }

	/**
	 * Draws the tile in four passes, each over all colors in palette order: single points,
	 * horizontal runs, vertical runs, then rectangles; later passes overwrite pixels they cover.
	 */
	private byte[] decodeJpgShape(byte[] colors, int nColor, byte[] outputBuffer, int rowBytes) {
     	System.out.println("================== Jpg_DecodeShape ===============");
        byte[] pixelCounts = new byte[16];
        byte[] rowCounts = new byte[16];
        byte[] columnCounts = new byte[16];
        byte[] blockCounts = new byte[16];
        byte[] patternData = new byte[48];
        // The four count tables come first in the stream, each nColor entries long, before any
        // positions.
        decodeRunLength(nColor, pixelCounts);
        decodeRunLength(nColor, rowCounts);
        decodeRunLength(nColor, columnCounts);
        decodeRunLength(nColor, blockCounts);
        // These pair up runs that share one length byte; the pairing carries across colors and
        // from the horizontal pass into the vertical pass.
        int shiftEven = 0;
        int shiftOdd = 0;
		for(int i = 0; i < nColor; i++)
		{
			int count = pixelCounts[i] & 0xff;
            if(count > 0) {            	
            	int j = i * 3;

                int k = count;
                while(k > 0) {
                // Each point is one position byte, drawn in the color at index i.
                System.arraycopy(colors, j, outputBuffer, 
                		paletteOffset(readUnsignedByte(), rowBytes), 3);
                	k--;
                }
            }
        }
		for(int i = 0; i < nColor; i++) {
            int nCount = rowCounts[i] & 0xff;
            if(nCount > 0) {
            	
            	int j = i * 3;
                
                // Sixteen copies of the color let a single arraycopy draw a whole horizontal run.
                for(int k = 0; k < 16; k++)
                {
                    System.arraycopy(colors, j, patternData, k * 3, 3);
                }
                for(int k = nCount; k > 0; k--)
                {
                    // The first run of a pair reads its position, then a length byte whose low
                    // nibble is the run length minus one; the second run reuses the high nibble,
                    // so 0x52 gives runs of 3 and then 6 pixels.
                    if(0 == shiftEven)
                    {					
                        int position = paletteOffset(readUnsignedByte(), rowBytes);   
                        shiftEven = 1;
                        shiftOdd = readUnsignedByte();
                        System.arraycopy(patternData, 0, outputBuffer, position, 3 + 3 * (shiftOdd & 15));
                    }
                    else
                    {
                    	int position = paletteOffset(readUnsignedByte(), rowBytes);  
                        System.arraycopy(patternData, 0, outputBuffer, position, 3 + 3 * (shiftOdd >> 4));
                        shiftEven = 0;
                    }
                }
            }
		}
    	for(int i = 0; i < nColor; i++) {
            int nCount = columnCounts[i] & 0xff;
            if(nCount > 0) {
            	
            	int j = i * 3;
                
                for(int k = nCount; k > 0; k--) {
                    // Vertical runs use the same nibble pairing but step rowBytes per pixel, so
                    // 0x52 gives 3 rows and then 6 rows.
                    if(shiftEven == 0) {
                    	int l = paletteOffset(readUnsignedByte(), rowBytes);
                        shiftOdd = readUnsignedByte();
                        shiftEven = 1;
                        int nShiftCount = (shiftOdd & 15) + 1;
                        while(nShiftCount > 0) {
                            System.arraycopy(colors, j, outputBuffer, l, 3);
                            nShiftCount--;
                            l += rowBytes;
                        }
                    } else {
                    	int l = paletteOffset(readUnsignedByte(), rowBytes);
                        int nShiftCount = (shiftOdd >> 4) + 1;
                        while(nShiftCount > 0)
                        {
                            System.arraycopy(colors, j, outputBuffer, l, 3);
                            nShiftCount--;
                            l += rowBytes;
                        }
                        shiftEven = 0;
                    }
                }
            }
        }
    	for(int i = 0; i < nColor; i++) {
            int nCount = blockCounts[i] & 0xff;
            if(nCount > 0) {
            	
            	int j = i * 3;
                
                for(int k = 0; k < 16; k++) {
                    System.arraycopy(colors, j, patternData, k * 3, 3);
                }
                for(int k = nCount; k > 0; k--) {
                	// Each rectangle is a size byte, with the low nibble as width minus one and
                	// the high nibble as height minus one, then a position; 0x31 draws 2 pixels
                	// wide by 4 rows.
                	int l = readUnsignedByte();
                    int nIndex = 3 + 3 * (l & 15);
                    int nShiftCount = (l >> 4) + 1;
                    int position = paletteOffset(readUnsignedByte(), rowBytes);   
                    while(nShiftCount > 0) {
                        System.arraycopy(patternData, 0, outputBuffer, position, nIndex);
                        nShiftCount--;
                        position += rowBytes;
                    }
                }
            }
        }
		
		return null;
	}
}
