/*
 * Decodes a stream of image regions into 16x16 pixel cells of three bytes per pixel. decodeBatch
 * reads each region and cuts it into horizontal strips of about 256 KB of pixels. decodeTile reads
 * a length-prefixed payload for each strip, hands it to jpgDecoder, and then walks the strip cell
 * by cell. decodeTileToBuffer chooses each cell's method from a mode byte: a palette-coded cell, a
 * payload-decoded cell, or a payload-decoded cell overlaid with runs drawn from a second palette.
 * The two Palette objects and lastColor carry over from cell to cell, so cells must be decoded in
 * stream order.
 */
package decorder.scapDec;

import control.Converter;
import com.app.Palette;
import decorder.core.IntRect;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;

import java.util.Arrays;

public final class PaletteDecoder extends BaseDecoder {
	/**
	 * Pixel budget for one strip: decodeBatch divides it by the region width to choose how many
	 * rows each strip holds.
	 */
	private static int chunkSize  = 256 * 1024;// 32 * 8192
	/**
	 * A two-byte length header equal to this value means that a second length-prefixed payload
	 * follows the first.
	 */
	private static int maxBlockLength= 65535;
	/**
	 * 131072; it is used only to size blockBuffer.
	 */
	private static int halfChunkSize = chunkSize / 2;// 128 KB
	/**
	 * 块头缓冲区, 前两个字节为小端序的块长度
	 */
	private byte[] headerBuffer = new byte[500];
	/**
	 * 131072 + 65536 - 1 = 196607 bytes, which is more than the 65535 that a two-byte length
	 * header can ask for.
	 */
	private byte[] blockBuffer = new byte[halfChunkSize + halfChunkSize/2 -1];//196607
	/**
	 * Receives each strip's payload through setJpgData and decodes the cells of mode 0xFE and
	 * 0xFF.
	 */
	JppDec jpgDecoder;
	/**
	 * 单色块使用的颜色
	 */
	private byte[] lastColor = new byte[3];
	/**
	 * Holds the size last computed by allocateBuffers, so the shared buffer is reallocated only
	 * when that size changes.
	 */
	private int bufferSize;
	/**
	 * Up to 32 colors: the current colors are the lookup table for pixel indices, and the cached
	 * colors are the targets of index references in the stream.
	 */
	private Palette palette;
	/**
	 * Up to 16 colors, used only by the overlay runs that decodeRegion reads through
	 * readSecondaryPalette.
	 */
	private Palette secondaryPalette;
	
	private byte[] colorTable = new byte[768];
	
	/**
	 * region and tile are reused for every region in decodeBatch instead of being allocated per
	 * region.
	 */
	private ShortRect region = new ShortRect();
	private IntRect tile = new IntRect();
	
	
	public PaletteDecoder(){
		super();
		jpgDecoder = new JppDec(this);
		this.palette = new Palette(32);
		this.secondaryPalette = new Palette(16);
		this.bufferSize = 0;
		// Each byte is -1, that is 0xFF, which a mode-0 cell uses as its fill until a solid color
		// has been read.
		lastColor[0] = -1;
		lastColor[1] = -1;
		lastColor[2] = -1;
		
		this.codecType = 'J';
	}

	
	/**
	 * 重置调色板与状态.
	 */
	private void init(){
		// New palettes drop all cached colors, so later index references resolve only against
		// colors read after the reset.
		palette = new Palette(32);
		secondaryPalette = new Palette(16);
		bufferSize = 0;
		lastColor[0] = -1;
		lastColor[1] = -1;
		lastColor[2] = -1;
		
		codecType = 'J';
	}
	
	/**
	 * 计算带余量的缓冲区大小: size + size/100 + 8.
	 */
	private static int paddedSize(int size){
		// Example: 1000 gives 1000 + 10 + 8 = 1018.
		return size + size/100+8;
	}
	
	private static boolean isReady(){
		// Always reports ready; it checks no state.
		return true;
	}
	
	
	/**
	 * 根据每像素字节数分配工作缓冲区.
	 * @return 总是true
	 */
	private boolean allocateBuffers() {
		// Example: with 3 bytes per pixel, size is 878592 and paddedLimit is 878592 + 8785 + 8 =
		// 887385.
		int size = 292864 * reader.bytesPerPixel;
		
		this.paddedLimit = paddedSize(size);
		
		// 缓冲区大小变化时重新分配
		if (bufferSize != (bufferSize = size << 1)) {
			buffer = new byte[paddedLimit + bufferSize];
		}
		
		return true;
	}


	/**
	 * 核心API
	 */
	@Override
	public final void decodeBatch(ShortPairInt block) {
		// Counts down from block.length and decodes that many regions one after another; the
		// counter is never used as an index.
		for(int i = block.length; i-- >0;){
			// 更新图像区域
			readRegion(region);
			tile.left = region.left;
			tile.right = region.right;
			tile.top = 0;
			tile.bottom = 0;
			
			// 对齐到16像素
			int tileHeight = ((chunkSize / tile.getWidth() +15) & ~0xF);
			
			// 按行遍历
			for (tile.top = region.top; tile.top < region.bottom; tile.top += tileHeight) {
				// 更新底部坐标
				tile.bottom = Math.min(tile.top + tileHeight, region.bottom);
				
				decodeTile(tile);
			}
			// The viewer is told only after every strip of the region has been decoded and
			// written.
			reader.viewer.view.onRegionDecoded(region);
		}
	}
	
	private void decodeTile(IntRect tile) {
		// 读取并检查块大小
		if (!stream.readBytes(headerBuffer, 0, 2)) {
			return;
		}
		// Little-endian 16-bit length. Example: bytes 0x34 0x12 give 0x1234 = 4660.
		int blockSize = ((headerBuffer[1] & 255) << 8) | (headerBuffer[0] & 255);
		// A 16-bit value always falls within this range, so every header that is read leads on to
		// the payload read.
		if ((blockSize >= 0) && blockSize <= maxBlockLength) {
			// If the full payload cannot be read, setJpgData is skipped, but the cells below are
			// still decoded from the stream.
			if (stream.readBytes(blockBuffer, 0, blockSize)) {
				jpgDecoder.setJpgData(blockBuffer, blockSize);
			}
			
			// 处理超大块
			if (blockSize == maxBlockLength) {
				// 读取下一个块头
				if (!stream.readBytes(headerBuffer, 0, 2)) {
					return;
				}
				
				int newBlockSize = ((headerBuffer[1] & 255) << 8) | (headerBuffer[0] & 255);
				if (!stream.readBytes(blockBuffer, 0, newBlockSize)) {
					return;
				}
				jpgDecoder.setJpgData(blockBuffer, newBlockSize);
			}
			
			// 部分图像
			final IntRect partialTile = new IntRect();
			
			// 按行处理子块
			for (partialTile.top = tile.top; partialTile.top < tile.bottom; partialTile.top += 16) {
				partialTile.bottom = Math.min(partialTile.top + 16, tile.bottom);
				
				// 按列处理子块
				for (partialTile.left = tile.left; partialTile.left < tile.right; partialTile.left += 16) {				
					partialTile.right = Math.min(partialTile.left + 16, tile.right);
					
					decodeTileToBuffer(partialTile);
				}
			}
			
			// Once the stream reports its last block, the stream's window is decoded again after
			// the strip's cells.
			if(stream.lastBlock){
				stream.decodeInto(stream.window, 0, LzoStreamReader.WINDOW_SIZE);	
			}
		}
	}
	
	/**
	 * 占位函数
	 */
	private static void noOp(){
		
	}
	
	/**
	 * Decodes one cell into a new 768-byte buffer (16*16 pixels * 3 bytes) and passes it to
	 * reader.writeBlock.
	 */
	private byte[] decodeTileToBuffer(IntRect rect) {
		// 创建像素缓冲区
		byte[] pixelBuffer = new byte[768];//0x300	
		int width = rect.getWidth();
		int height = rect.getHeight();
		
		// 读取色彩模式
		int colorMode = stream.readUnsignedByte();
		
		// 根据色彩模式处理
		if (colorMode < 0xFD) {
			decodeBlock(pixelBuffer, width, height, colorMode);
				       
		} else if (colorMode == 0xFE) {
			jpgDecoder.decode(width, height, pixelBuffer, true);
			
		} else if (colorMode == 0xFF) {		
			decodeRegion(pixelBuffer, width, height);
		}
		reader.writeBlock(pixelBuffer, 0, rect);
		
		// Always returns null; the result is delivered only through reader.writeBlock.
		return null;
	}
	
	/**
	 * 按调色板索引解码像素
	 * 
	 * @param blockData 输出像素数据
	 * @param pixelCount 像素数量
	 * @param colorCount 调色板颜色数量
	 */
	private byte[] decodeIndexedPixels(byte[] blockData, int pixelCount, int colorCount) {
		// Mapping: 2 colors take 1 bit, up to 4 take 2, up to 8 take 3, up to 16 take 4, and more
		// take 5. A count of 0, 1 or 3 also falls into the 2-bit case.
		int bitsPerPixel; // 每像素位数
		
		// 确定每像素位数
		if (colorCount == 0x2) {
			bitsPerPixel = 1;
		} else if (colorCount <= 0x4) {
			bitsPerPixel = 2;
		} else if (colorCount <= 0x8) {
			bitsPerPixel = 3;
		} else if (colorCount <= 0x10) {
			bitsPerPixel = 4;
		} else {
			bitsPerPixel = 5;
		}
		
		// Example: 3 bits give the mask 7.
		long bitMask = (1 << bitsPerPixel) - 1;
		long bitBuffer = 0;
		int bitAccumulator = 0;
		int destPos = 0;
		
		// 处理每个像素
		while (pixelCount-- > 0) {
			// Bits are used least-significant first, with a new byte appended above the bits left
			// over. Example at 3 bits: 0xB5 yields index 5, then 6, and then 2 bits remain, so the
			// next byte is shifted left by 2.
			if (bitAccumulator < bitsPerPixel) {
				bitBuffer |= (long) stream.readUnsignedByte() << bitAccumulator;
				bitAccumulator += 8;
			}
			
			// Each index selects 3 bytes at index*3 in the palette's current colors.
			System.arraycopy(palette.getCurrentColors(), (int)(bitBuffer & bitMask) * 3, blockData, destPos, 3);
			destPos += 3;
			bitBuffer >>= bitsPerPixel;
			bitAccumulator -= bitsPerPixel;
		}
		return null;
	}
	
	/**
	 * 以单一颜色填充整个块
	 */
	private static void fillColor(byte[] blockData, byte[] color, int length) {
		// Each copy doubles the filled prefix (3, 6, 12 ... 384), so nine copies fill exactly 768
		// bytes, which is 256 pixels.
		System.arraycopy(color, 0, blockData, 0, 3);
		System.arraycopy(blockData, 0, blockData, 3, 3);
		System.arraycopy(blockData, 0, blockData, 6, 6);
		System.arraycopy(blockData, 0, blockData, 12, 12);
		System.arraycopy(blockData, 0, blockData, 24, 24);
		System.arraycopy(blockData, 0, blockData, 48, 48);
		System.arraycopy(blockData, 0, blockData, 96, 96);
		System.arraycopy(blockData, 0, blockData, 192, 192);
		System.arraycopy(blockData, 0, blockData, 384, 384);
	}
	
	/**
	 * Decodes a palette-coded cell: the low 6 bits of colorMode give the color count (0 means
	 * repeat lastColor, 1 means one solid color), and the 0x80 bit selects a cached color in the
	 * solid case.
	 */
	private byte[] decodeBlock(byte[] blockData, int blockWidth, int blockHeight, int colorMode) {
		// 根据色彩模式处理
		if (colorMode != 0) {
			// 单色模式
			if ((colorMode & 0x3F) == 1) {
				// 0x80标志: 从缓存调色板取色
				if ((colorMode & 0x80) > 0) {				
					// The index byte is multiplied by 3 to get a byte offset; an index outside the
					// cache leaves lastColor unchanged.
					int cachedOffset = stream.readUnsignedByte() * 3;
					if (fits(palette.getCachedColors(), cachedOffset, 3)) {
						System.arraycopy(palette.getCachedColors(), cachedOffset, lastColor, 0, 3);
					}
				} else {
					// 直接读取颜色
					stream.readBytes(lastColor, 0, 3);
				}
			} else {
				// 处理调色板模式
				int colorCount = colorMode & 0x3F; // 颜色数量
				// More than 32 colors returns before any pixel byte is read, and the buffer stays
				// zero.
				if (colorCount > 0x20) {
					return null;
				}
				// One mask bit per color, rounded up to whole bytes. Example: 5 colors need 1
				// byte, and 17 colors need 3.
				int bitmaskSize = (colorCount + 7)/ 8; // 位掩码字节大小
				byte[] bitmaskBuffer = new byte[bitmaskSize];
				stream.readBytes(bitmaskBuffer, 0, bitmaskSize);
				int bitmask = Converter.readIntLittleEndian2(bitmaskBuffer);
				
				// 准备调色板处理
				byte[] paletteColors = palette.getCurrentColors(); // 调色板颜色
				boolean[] paletteUsage = new boolean[0x20]; // 调色板使用标记
				int visibleCount = 0;
				byte[] visibleColors = new byte[96]; // 新颜色缓冲区
				int readPos = 0;
				
				// 处理每个颜色
				for (int i = 0; i < colorCount; i++) {
					// When bit i is set, a new color is read straight into slot i of the current
					// colors and also collected for the update. When it is clear, one index byte
					// copies a cached color into slot i and marks that cache entry as used.
					if ((bitmask & 1) != 0) {
						// 新颜色
						stream.readBytes(paletteColors, readPos, 3);
						System.arraycopy(paletteColors, readPos, visibleColors, visibleCount * 3, 3);
						visibleCount++;
						readPos += 3;
					} else {
						// 缓存颜色 - 调色板索引
						int paletteIndex = stream.readUnsignedByte();
						// A bad index returns without reading pixels, and the slots filled so far
						// stay in the current colors.
						if (paletteIndex >= paletteUsage.length || !fits(palette.getCachedColors(), paletteIndex * 3, 3)) {
							return null;
						}
						paletteUsage[paletteIndex] = true;
						System.arraycopy(palette.getCachedColors(), paletteIndex * 3, paletteColors, readPos, 3);
						readPos += 3;
					}
					bitmask >>= 1;
				}
				
				// 更新调色板
				palette.update(visibleColors, visibleCount, paletteUsage);
			}
		}
		
		// 处理像素数据
		if ((colorMode & 0x3F) <= 1) {
			// 单色块: 以lastColor填充整个块
			System.arraycopy(lastColor, 0, blockData, 0, 3);
			System.arraycopy(blockData, 0, blockData, 3, 3);
			System.arraycopy(blockData, 0, blockData, 6, 6);
			System.arraycopy(blockData, 0, blockData, 12, 12);
			System.arraycopy(blockData, 0, blockData, 24, 24);
			System.arraycopy(blockData, 0, blockData, 48, 48);
			System.arraycopy(blockData, 0, blockData, 96, 96);
			System.arraycopy(blockData, 0, blockData, 192, 192);
			System.arraycopy(blockData, 0, blockData, 384, 384);
		} else {
			// 使用调色板处理颜色
			int pixelCount = blockWidth * blockHeight; // 总像素数
			int colorCount = colorMode & 0x3F;
			int bitsPerPixel; // 每像素位数
			
			// 确定每像素位数
			if (colorCount == 0x2) {
				bitsPerPixel = 1;
			} else if (colorCount <= 0x4) {
				bitsPerPixel = 2;
			} else if (colorCount <= 0x8) {
				bitsPerPixel = 3;
			} else if (colorCount <= 0x10) {
				bitsPerPixel = 4;
			} else {
				bitsPerPixel = 5;
			}
			
			long bitMask = (1 << bitsPerPixel) - 1;
			int bitAccumulator = 0;
			long bitBuffer = 0;
			int destPos = 0;
			
			// 处理每个像素
			while (pixelCount-- > 0) {
				if (bitAccumulator < bitsPerPixel) {
					bitBuffer |= (long) stream.readUnsignedByte() << bitAccumulator;
					bitAccumulator += 8;
				}
				
				System.arraycopy(palette.getCurrentColors(), (int)(bitBuffer & bitMask) * 3, blockData, destPos, 3);
				destPos += 3;
				bitBuffer >>= bitsPerPixel;
				bitAccumulator -= bitsPerPixel;
			}
		}
		
		return null;
	}

	/**
	 * 解码区域数据
	 * 
	 * @param blockData 区域数据
	 * @param width 区域宽度
	 * @param height 区域高度
	 */
	private void decodeRegion(byte[] blockData, int width, int height) {

		// 处理JPG数据
		jpgDecoder.decode(width,  height, blockData, false);
		
		// 读取调色板更新
		int paletteUpdate = stream.readUnsignedByte();
		
		// Counts above 16 do not fit the 16-color secondary palette, so they keep only the pixels
		// from jpgDecoder; a count of 0 keeps them too.
		if (paletteUpdate > 0x10) {
			return;
		}
		if (paletteUpdate > 0) {
			// 读取扩展调色板
			byte[] secondaryPaletteData = new byte[0x30]; // 扩展调色板
			// Colors land in secondaryPaletteData at 3*i for color i, with i from 0 up to
			// paletteUpdate-1.
			readSecondaryPalette(paletteUpdate, secondaryPaletteData);
			
			// 确定下一行偏移
			int rowOffset = width * 3;
			
			// 初始化数据结构
			byte[] pixelCounts = new byte[16];
			// For each color, these four tables give how many single-pixel, horizontal, vertical
			// and rectangle entries follow; they are read in that order.
			byte[] blockCounts = new byte[16];
			byte[] columnCounts = new byte[16];
			byte[] rowCounts = new byte[16];
			byte[] patternData = new byte[0x30];
			
			// 读取图案数据
			readPatternData(paletteUpdate, pixelCounts);
			readPatternData(paletteUpdate, rowCounts);
			readPatternData(paletteUpdate, columnCounts);
			readPatternData(paletteUpdate, blockCounts);
			
			// Holds a length byte that two consecutive run entries share: the low nibble serves
			// the first entry and the high nibble the second.
			int previousValue = 0;
			
			// 阶段1: 初始颜色填充
			for (int i = 0; i < paletteUpdate; i++) {
				// Each entry is one position byte whose high nibble is the row and low nibble the
				// column within the cell.
				int runLength = pixelCounts[i] & 0xFF;								
				if (runLength > 0) {
					int sourceOffset = i * 3;
					for (; runLength > 0; runLength--) {
						int targetIndex = stream.readUnsignedByte();
						int targetOffset = blockOffset(targetIndex, rowOffset);
						System.arraycopy(secondaryPaletteData, sourceOffset, blockData, targetOffset, 3);
					}
				}
			}
			
			// Alternates between reading a new length byte and reusing its high nibble. It is not
			// reset between colors or between the horizontal and vertical phases, so a pair may
			// span them.
			int pendingFlag = 0x0;
			
			// 阶段2: 水平重复模式
			for (int i = 0; i < paletteUpdate; i++) {
				
				int runLength = rowCounts[i] & 0xFF;
				
				if (runLength > 0) {
					int sourceOffset = i * 3;
					// Sixteen copies give 48 bytes, enough for the longest run of 16 pixels.
					for(int k = 0; k < 16; k++){
						System.arraycopy(secondaryPaletteData, sourceOffset, patternData, k * 3, 3);
					}
					
					for (; runLength > 0; runLength--) {
						
						if (pendingFlag == 0x0) {
							int firstTargetIndex = stream.readUnsignedByte();
							pendingFlag = 0x1;
							int firstTargetOffset = blockOffset(firstTargetIndex, rowOffset);
							previousValue = stream.readUnsignedByte();
							// Example: length byte 0x52 gives a first run of 3 pixels here and a
							// second run of 6 pixels in the next entry.
							int firstLength = 3 * (previousValue & 0xF) + 3;
							// A run that would pass the end of blockData is skipped whole rather
							// than cut short.
							if (fits(blockData, firstTargetOffset, firstLength)) {
								System.arraycopy(patternData, 0, blockData, firstTargetOffset, firstLength);
							}
						} else {
							pendingFlag = 0x0;
							int secondTargetIndex = stream.readUnsignedByte();
							int secondTargetOffset = blockOffset(secondTargetIndex, rowOffset);
							int secondLength = 3 * (previousValue >> 4) + 3;
							if (fits(blockData, secondTargetOffset, secondLength)) {
								System.arraycopy(patternData, 0, blockData, secondTargetOffset, secondLength);
							}
						}							
					}
				}
			}
			
			// 阶段3: 列重复模式
			for (int i = 0; i < paletteUpdate; i++) {
				
				int runLength = columnCounts[i] & 0xFF;
				
				if (runLength > 0) {
					int sourceOffset = i * 3;
					for (; runLength > 0; runLength--) {
						if (pendingFlag == 0x0) {
							int firstTargetIndex = stream.readUnsignedByte();
							int firstTargetOffset = blockOffset(firstTargetIndex, rowOffset);
							previousValue = stream.readUnsignedByte();
							// A vertical run of (low nibble + 1) pixels, stepping one row
							// (rowOffset) at a time and stopping at the end of blockData.
							int repeatCount = (previousValue&0xF) + 1;
							for(;repeatCount> 0 && fits(blockData, firstTargetOffset, 3); repeatCount--){
								System.arraycopy(secondaryPaletteData, sourceOffset, blockData, firstTargetOffset, 3);
								firstTargetOffset+=rowOffset;
							}
							pendingFlag = 0x1;
						} else {
							int secondTargetIndex = stream.readUnsignedByte();
							int secondTargetOffset = blockOffset(secondTargetIndex, rowOffset);
							int repeatCount = (previousValue>>4)+1;
							for(;repeatCount> 0 && fits(blockData, secondTargetOffset, 3); repeatCount--){
								System.arraycopy(secondaryPaletteData, sourceOffset, blockData, secondTargetOffset, 3);
								secondTargetOffset+=rowOffset;
							}
							pendingFlag = 0;
						}							
					}
				}
			}
			
			// 阶段4: 图案填充
			for (int i = 0; i < paletteUpdate; i++) {
				int runLength = blockCounts[i] & 0xFF;
				if (runLength > 0) {
					int sourceOffset = i * 3;
					//prepare patternData
					for (int k = 0; k < 16; k++){
						System.arraycopy(secondaryPaletteData, sourceOffset, patternData, k * 3, 3);
					}
					for (; runLength > 0; runLength--) {
						// Here the control byte comes before the position byte, the reverse of the
						// horizontal and vertical entries. Example: 0x21 paints a rectangle 2
						// pixels wide and 3 rows high.
						int firstControlByte = stream.readUnsignedByte();
						int firstPatternSize = 3 * (firstControlByte & 0xF) + 3;
						int repeatCount = (firstControlByte >>> 4) + 1;
						
						int secondTargetIndex = stream.readUnsignedByte();
						int secondTargetOffset = blockOffset(secondTargetIndex, rowOffset);
						
						// Each pass paints one row of the rectangle, and the painting stops at the
						// first row that would pass the end of blockData.
						while (repeatCount > 0 && fits(blockData, secondTargetOffset, firstPatternSize)) {
							System.arraycopy(patternData, 0, blockData, secondTargetOffset, firstPatternSize);
							repeatCount--;
							secondTargetOffset += rowOffset;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 读取主调色板更新
	 * 
	 * @param paletteUpdate 调色板更新类型/计数
	 * @return null
	 */
	private byte[] updatePalette(int paletteUpdate) {
		// Parses the same palette header as the first half of decodeBlock but writes no pixels; it
		// always returns null.
		if (paletteUpdate == 0) {
			return null;
		}
		if ((paletteUpdate & 0x3F) == 1) {
			// 0x80标志: 从缓存调色板取色
			if ((paletteUpdate & 0x80) > 0) {				
							
				int cachedOffset = stream.readUnsignedByte() * 3;
				if (fits(palette.getCachedColors(), cachedOffset, 3)) {
					System.arraycopy(palette.getCachedColors(), cachedOffset, lastColor, 0, 3);
				}
			} else {
				// 直接读取颜色
				stream.readBytes(lastColor, 0, 3);
			}
		} else {
			// 处理调色板模式
			int colorCount = paletteUpdate & 0x3F; // 颜色数量
			// Counts above 32 return before the mask is read.
			if (colorCount > 32) {
				return null;
			}
			int bitmaskSize = (colorCount + 7) / 8; // 位掩码字节大小
			byte[] bitmaskBuffer = new byte[bitmaskSize];
			stream.readBytes(bitmaskBuffer, 0, bitmaskSize);
			int bitmask = Converter.readIntLittleEndian2(bitmaskBuffer);
			
			// 准备调色板处理
			byte[] paletteColors = palette.getCurrentColors(); // 调色板颜色
			boolean[] paletteUsage = new boolean[32]; // 调色板使用标记
			int visibleCount = 0;
			byte[] visibleColors = new byte[96]; // 新颜色缓冲区
			int readPos = 0;
			
			// 处理每个颜色
			for (int i = 0; i < colorCount; i++) {				
				if ((bitmask & 1) != 0) {
					// 新颜色
					stream.readBytes(paletteColors, readPos, 3);
					System.arraycopy(paletteColors, readPos, visibleColors, visibleCount * 3, 3);
					visibleCount++;
					readPos += 3;
					
				} else {
					// 缓存颜色 - 调色板索引
					int paletteIndex = stream.readUnsignedByte();
					if (paletteIndex >= paletteUsage.length || !fits(palette.getCachedColors(), paletteIndex * 3, 3)) {
						return null;
					}
					paletteUsage[paletteIndex] = true;
					System.arraycopy(palette.getCachedColors(), paletteIndex * 3, paletteColors, readPos, 3);
					readPos += 3;
				}
				bitmask >>= 1;
			}
			
			// 更新调色板
			palette.update(visibleColors, visibleCount, paletteUsage);			
		}
		return null;
	}
	/**
	 * 读取次要调色板颜色
	 * 
	 * @param paletteUpdate 颜色数量
	 * @param sb 颜色输出缓冲区
	 * @return null
	 */
	private byte[] readSecondaryPalette(int paletteUpdate,byte[] sb) {
		
		// 处理调色板模式
		int colorCount = paletteUpdate; // 颜色数量
		// At most 16 colors here, so the mask is at most 2 bytes, read as a little-endian long.
		int bitmaskSize = (colorCount + 7) / 8; // 位掩码字节大小
		byte[] bitmaskBuffer = new byte[bitmaskSize];
		stream.readBytes(bitmaskBuffer, 0, bitmaskSize);
		long bitmask = Converter.readLongLittleEndian2(bitmaskBuffer, 0);
		// 准备调色板处理
		
		boolean[] paletteUsage = new boolean[0x10]; // 调色板使用标记
		int visibleCount = 0;
		byte[] visibleColors = new byte[0x30]; // 新颜色缓冲区
		int readPos = 0;
		
		// 处理每个颜色
		for (int i = 0; i < colorCount; i++) {
			
			// Unlike the main palette path, colors go into the caller's sb array, not into a
			// palette's current colors.
			if ((bitmask & 1) != 0) {
				// 新颜色
				stream.readBytes(sb, readPos, 3);						
				System.arraycopy(sb, readPos, visibleColors, visibleCount * 3, 3);
				visibleCount++;					
				
			} else {
				// 缓存颜色 - 调色板索引
				int paletteIndex = stream.readUnsignedByte();
				// Cached references may name only the 16 entries of the secondary palette.
				if (paletteIndex >= paletteUsage.length || !fits(secondaryPalette.getCachedColors(), paletteIndex * 3, 3)) {
					return null;
				}
				paletteUsage[paletteIndex] = true;
				System.arraycopy(secondaryPalette.getCachedColors(), paletteIndex * 3, sb, readPos, 3);					
			}
			// readPos advances for new colors and cached colors alike, so slot i always sits at
			// 3*i in sb.
			readPos += 3;						
			bitmask >>= 1;
		}
		
		// 更新调色板
		secondaryPalette.update(visibleColors, visibleCount, paletteUsage);		
		
		return null;
	}
	
	private static int blockOffset(int pos, int rowOffset){
		// The high nibble selects the row and the low nibble the column. Example: 0x35 with
		// rowOffset 48 gives 3*48 + 5*3 = 159.
		return (pos >>4) * rowOffset + (pos & 0xF) * 3;
	}
	
	private static boolean fits(byte[] data, int offset, int length) {
		// Written as a subtraction so that offset + length cannot overflow an int.
		return offset >= 0 && length >= 0 && offset <= data.length - length;
	}

	/**
	 * 按四种模式将颜色写入块
	 * 
	 * @param tmpColorTable 颜色数据
	 * @param runLength 颜色数量
	 * @param blockData 区域数据
	 * @param rowOffset 行偏移
	 */
	private byte[] expandPixels(byte[] tmpColorTable, int runLength,
			byte[] blockData, int rowOffset) {
		// Runs the same four phases as decodeRegion, with the color table and count given by the
		// caller.
		byte[] pixelCounts = new byte[0x10];
		byte[] blockCounts = new byte[0x10];
		byte[] columnCounts = new byte[0x10];
		byte[] rowCounts = new byte[0x10];
		byte[] patternData = new byte[0x30];
		
		// Counts above 16 return before any byte is read from the stream.
		if (runLength > pixelCounts.length) {
			return null;
		}
		
		readPatternData(runLength, pixelCounts);
		readPatternData(runLength, rowCounts);
		readPatternData(runLength, columnCounts);
		readPatternData(runLength, blockCounts);
		
		int previousValue = 0;
		
		// 阶段1: 初始颜色填充
		for (int i = 0; i < runLength; i++) {
			int repeat = pixelCounts[i] & 0xFF;
			if (repeat > 0) {
				int sourceOffset = i * 3;
				for (; repeat > 0; repeat--) {
					int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
					// Single pixels here are checked against the end of blockData before they are
					// written.
					if (fits(blockData, targetOffset, 3)) {
						System.arraycopy(tmpColorTable, sourceOffset, blockData, targetOffset, 3);
					}
				}
			}
		}
		
		// The same pairing of length nibbles as in decodeRegion, carried from the horizontal phase
		// into the vertical phase.
		int pendingFlag = 0;
		
		// 阶段2: 水平重复模式
		for (int i = 0; i < runLength; i++) {
			int repeat = rowCounts[i] & 0xFF;
			if (repeat > 0) {
				int sourceOffset = i * 3;
				for (int k = 0; k < 16; k++) {
					System.arraycopy(tmpColorTable, sourceOffset, patternData, k * 3, 3);
				}
				for (; repeat > 0; repeat--) {
					if (pendingFlag == 0) {
						int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
						previousValue = stream.readUnsignedByte();
						int length = 3 * (previousValue & 0xF) + 3;
						if (fits(blockData, targetOffset, length)) {
							System.arraycopy(patternData, 0, blockData, targetOffset, length);
						}
						pendingFlag = 1;
					} else {
						int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
						int length = 3 * (previousValue >> 4) + 3;
						if (fits(blockData, targetOffset, length)) {
							System.arraycopy(patternData, 0, blockData, targetOffset, length);
						}
						pendingFlag = 0;
					}
				}
			}
		}
		
		// 阶段3: 列重复模式
		for (int i = 0; i < runLength; i++) {
			int repeat = columnCounts[i] & 0xFF;
			if (repeat > 0) {
				int sourceOffset = i * 3;
				for (; repeat > 0; repeat--) {
					if (pendingFlag == 0) {
						int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
						previousValue = stream.readUnsignedByte();
						int repeatCount = (previousValue & 0xF) + 1;
						while (repeatCount > 0 && fits(blockData, targetOffset, 3)) {
							System.arraycopy(tmpColorTable, sourceOffset, blockData, targetOffset, 3);
							repeatCount--;
							targetOffset += rowOffset;
						}
						pendingFlag = 1;
					} else {
						int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
						int repeatCount = (previousValue >> 4) + 1;
						while (repeatCount > 0 && fits(blockData, targetOffset, 3)) {
							System.arraycopy(tmpColorTable, sourceOffset, blockData, targetOffset, 3);
							repeatCount--;
							targetOffset += rowOffset;
						}
						pendingFlag = 0;
					}
				}
			}
		}
		
		// 阶段4: 图案填充
		for (int i = 0; i < runLength; i++) {
			int repeat = blockCounts[i] & 0xFF;
			if (repeat > 0) {
				int sourceOffset = i * 3;
				for (int k = 0; k < 16; k++) {
					System.arraycopy(tmpColorTable, sourceOffset, patternData, k * 3, 3);
				}
				for (; repeat > 0; repeat--) {
					int controlByte = stream.readUnsignedByte();
					// Low nibble + 1 gives the rectangle width in pixels, and high nibble + 1
					// gives the row count.
					int patternSize = (controlByte & 0xF) * 3 + 3;
					int repeatCount = (controlByte >> 4) + 1;
					int targetOffset = blockOffset(stream.readUnsignedByte(), rowOffset);
					while (repeatCount > 0 && fits(blockData, targetOffset, patternSize)) {
						System.arraycopy(patternData, 0, blockData, targetOffset, patternSize);
						repeatCount--;
						targetOffset += rowOffset;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 读取游程编码的图案数据, 0xFF后跟填充值与重复次数
	 * 
	 * @param count 数据长度
	 * @param pattern 输出缓冲区
	 */
	private byte[] readPatternData(int count, byte[] pattern) {
		// Example: count 5 with bytes 07 FF 00 03 02 gives the entries 7, 0, 0, 0, 2.
		for (int i = 0; i < count; i++) {
			int value = stream.readUnsignedByte();
			// 255 is an escape and can never be stored as a literal entry.
			if (value == 255) {
				int fillValue = stream.readUnsignedByte();
				int repeat = stream.readUnsignedByte();
				// Both ends are clamped to the table length, so a long run cannot write past its
				// end.
				Arrays.fill(pattern, Math.min(i, pattern.length), Math.min(i + repeat, pattern.length), (byte) fillValue);
				// Together with the loop's i++, this skips the filled entries; a repeat of 0
				// leaves i unchanged, so the next byte is read for the same entry.
				i += repeat - 1;
			} else if (i < pattern.length) {
				pattern[i] = (byte) value;
			}
		}
		return null;
	}
}
