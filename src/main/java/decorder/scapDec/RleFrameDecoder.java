package decorder.scapDec;

import control.Converter;

import decorder.core.DecoderConfig;
import decorder.core.IntRect;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class RleFrameDecoder extends BaseDecoder {

	private int rowCount;
	
	private boolean hasPendingRows;
	
	private boolean isKeyFrame;
	
	/** The current offset in the buffer. */
	private int bufferOffset;
	
	private int bufferLength;
	
	private byte[] outputBuffer;
	
	/**
	 * Initializes a new instance of the RLE8 frame decoder.
	 */
	public RleFrameDecoder() {
		this.capacity = 0;
		this.buffer = null;
		this.position = 0;
		this.bufferOffset = 0;
		this.codecType = 'Z';
	}
	private static int INITIAL_BUFFER_SIZE = 2097152;
	private static int MAX_BUFFER_SIZE = 2097152;
	@Override
	public final boolean allocate(int bitsPerPixel) {
		bitsPerPixel = Math.max(8, (bitsPerPixel+1)/8 << 3);
		int newcapacity = 16384 * bitsPerPixel / 8;
		int end = computeBufferSize(newcapacity);
		if (end > capacity) {
			capacity = end;
			position = 0;
			buffer = new byte[capacity + end];
			bufferOffset = 0;
		}
		
		return true;
	}
	
	@Override
	public final boolean setup(DecoderConfig config) {
		if (!super.setup(config)) {
			return false;
		}
		int newcapacity = 16384 * reader.bytesPerPixel;
		int end = computeBufferSize(newcapacity);
		if (end > capacity) {
			capacity = end;
			position = 0;
			buffer = new byte[capacity + end];
			bufferOffset = 0;
		}

		return true;
	}
	@Override
	public final void decodeBatch(ShortPairInt header) {
		int length = header.length;
		if (length == 0) {
			return;
		}
		int version = header.version;

		if (version == 0) {
			decodeFrames(length);
		}
		
	}
	private boolean isChannelReady() {
		return this.reader.stream.channel.isReady();
	}
	private static void reset() {
		// nothing...
	}
	private static void flush() {
		// nothing...
	}
	private static void release() {
		// nothing...
	}
	private static short toUnsignedByte(byte c) {
		return Converter.toUnsignedChar(c);
	}
	private static short[] getShortBuffer() {
		return null;
	}
	private static byte[] getByteBuffer() {
		return null;
	}
	private static short[] getTableBuffer() {
		return null;
	}
	
	private static byte lastCommand = 0;
	private static int computeBufferSize(int size) {
		return size + (size / 100) + 8;
	}
	private static byte[] fileData = new byte[1000000];
	private static byte readByte() {
		System.arraycopy(fileData, readPosition, scratchBytes, 0, 1);
		readPosition += 1;
		byte b = scratchBytes[0];
		return b;
	}
	
	private static void readTwoBytes(byte[] buff) {
		System.arraycopy(fileData, readPosition, buff, 0, 2);
		readPosition += 2;
	}
	private static byte[] scratchBytes = new byte[10];
	private static int readPosition = 0;
	private static void readBlock(IntRect out) {
		byte[] buff = new byte[16];
		System.arraycopy(fileData, readPosition, buff, 0, 16);
		out.readFrom(buff, 0);
		readPosition += 16;
	}
	private static int readIntLe() {
		byte[] buff = new byte[4];
		System.arraycopy(fileData, readPosition, buff, 0, 4);
		readPosition += 4;
		int out = Converter.readIntLittleEndian(buff);
		return out;
	}
	private static byte[] commandBytes = new byte[2];
	private static int packColor(short[] s) {
		int b = s[0] >> 3;
		int g = s[1] >> 2;
		int r = s[2] >> 3;
		int out = b | (g << 5) | (r << 11);
		return out;
	}
	private static long loadFile() {
		long length = 0;
		readPosition = 0;
		try {
			File file = new File("rle8.dat");
			System.out.println(file.length());
			length = file.length();
			FileInputStream s = new FileInputStream(file);
			s.read(fileData);
		} catch (Exception exc) {
			
		}
		return length;
	}
	private static void decodeStream() {
		IntRect zipRect = new IntRect();
		byte[] buff = new byte[16];
		System.arraycopy(fileData, readPosition, buff, 0, 16);
		zipRect.readFrom(buff, 0);
		readPosition += 16;
		int rowCount = readIntLe();
		readIntLe();
		int position = 0;
		while (position < rowCount) {
			Converter.readByteToIntLittleEndian(lastCommand = readByte());
			short unsigned = Converter.toUnsignedChar(lastCommand);
			if (unsigned < Converter.toUnsignedChar((byte) 0xFE)) {
				position++;
				continue;
			}
			int runLength;
			
			// 0xFE is followed by a one-byte run length, anything above by a two-byte one
			if (lastCommand == (byte)0xfe) {
				commandBytes[0] = readByte();
				commandBytes[1] = 0;
			} else {
				System.arraycopy(fileData, readPosition, commandBytes, 0, 2);
				readPosition += 2;
			}
			lastCommand = readByte();
			runLength = Converter.read2BytesToIntLittleEndian(commandBytes);
			position += runLength;
		}

	}
	private byte[] pairBuffer = new byte[2];
	private byte[] rawPairBuffer = new byte[2];
	private ShortRect zipRect = new ShortRect();
	private IntRect rectangle = new IntRect();
	private boolean isReady;
	private byte[] paletteBuffer;
	private void decodeRleRows(int pixelCount) {
		int position = 0;
		while (position < pixelCount) {
			byte command = stream.readByte();
			short amount = toUnsignedByte(command);
			if (amount < toUnsignedByte((byte) 0xFE)) {
				buffer[position++] = command;
				continue;
			}
			int runLength;
			
			// 0xFE is followed by a one-byte run length, anything above by a two-byte one
			if (command == (byte)0xfe) {
				pairBuffer[0] = stream.readByte();
				pairBuffer[1] = 0;
			} else {
				stream.readTwoBytes(pairBuffer);
			}
			byte value = stream.readByte();
			runLength = Converter.read2BytesToIntLittleEndian(pairBuffer);
			Arrays.fill(buffer, position, Math.min(position + runLength, Math.min(pixelCount, buffer.length)), value);
			position += runLength;
			
		}
	}
	private void decodeRawRows(int pixelCount) {
		int position = 0;
		int i = 0;
		while (i < pixelCount) {
			stream.readTwoBytes(rawPairBuffer);
			// 0xFFFF marks a run: count, then the pixel to repeat
			if (rawPairBuffer[0] == (byte) 0xff && rawPairBuffer[1] == (byte) 0xff) {
				stream.readTwoBytes(pairBuffer);
				stream.readTwoBytes(rawPairBuffer);
				int runLength = Converter.read2BytesToIntLittleEndian(pairBuffer);
				do {
					i++;
					buffer[position++] = rawPairBuffer[0];
					buffer[position++] = rawPairBuffer[1];
					
				} while(--runLength > 0 && i < pixelCount && position + 1 < buffer.length);
			} else {
				i++;
				buffer[position++] = rawPairBuffer[0];
				buffer[position++] = rawPairBuffer[1];
			}
			
		}
	}
	private int decodeFrames(int count) {
		while (count-- > 0) {
			this.stream.readHeader(this.zipRect);

			if (this.zipRect.left < 0 || this.zipRect.right < 0 || this.zipRect.top < 0 || this.zipRect.bottom < 0) {
				System.out.println("Decode Zip exception");
				System.out.println(String.format("count=%d, left=%d, right=%d, top=%d, bottom=%d", count, this.zipRect.left, this.zipRect.right, this.zipRect.top, this.zipRect.bottom));
				return 0;
			}
			this.rectangle.left = this.zipRect.left;
			this.rectangle.right = this.zipRect.right;
			this.rectangle.top = this.zipRect.top;
			this.rectangle.bottom = this.zipRect.bottom;
			

			while (!this.reader.stream.channel.isReady()) {
				try {
					wait(10);
				} catch (Exception exception) {
				}
			}
			int decompressed = this.zipRect.getArea() * this.reader.bytesPerPixel;
			int pixelCount = this.zipRect.getArea();
			if (this.buffer.length < decompressed) {
				this.buffer = new byte[decompressed];
			}
			  
			if (getEncoding() == 8) {
				this.stream.readBytes(this.buffer, this.bufferOffset, pixelCount);
			} else {
				if (this.reader.bitsPerPixel <= 8) {
					decodeRleRows(pixelCount);
				} else {
					decodeRawRows(pixelCount);
				}
			}
			this.stream.totalBytes = 0;

			this.reader.drawRegion(this.buffer, this.bufferOffset, this.rectangle);
			this.reader.stream.channel.acknowledge(this.zipRect);
		}
		while (this.stream.lastBlock)
			this.stream.decodeInto(this.stream.window, 0, LzoStreamReader.WINDOW_SIZE);
		return 0;
	}
	private void convertColors(byte[] buffer, int pixelCount) {

			if (this.reader.bytesPerPixel != 1) {
				if (this.reader.bytesPerPixel == 2) {
					for (int i = 0; i < pixelCount; i++) {
						int offset = i * 3;
						short packed = (short) ((buffer[offset] >> 3) | (((short) (buffer[offset + 1] >> 3)) << 5) | (((short) (buffer[offset + 2] >> 3)) << 10));
						buffer[i << 1] = (byte) packed;
						buffer[(i << 1) + 1] = (byte) (packed >> 8);
					}
				}
			}


	}
	private static short packRgb555(byte[] rgb, int bp) {
			return (short) ((rgb[bp] >> 3) | (((short) (rgb[bp + 1] >> 3)) << 5) | (((short) (rgb[bp + 2] >> 3)) << 10));	
	}
}
