package decorder.scapDec;

import decorder.viewer.channel.CRCVScreenChannel;

import decorder.core.ByteColor;
import decorder.core.ByteSerializable;

public class LzoStreamReader {

	public LzoStreamReader(CRCVScreenChannel channel) {
		this.window = new byte[WINDOW_SIZE + MAX_CHUNK_LEN];
		this.lzoOutput = new byte[window.length - HISTORY_SIZE + 1];
		this.headerBuffer = new byte[500];
		
		this.totalBytes = 0;
		this.shortBuffer = new byte[2];
		this.channel = channel;
		this.reset();
	}

	private void reset() {
		this.readLimit = WINDOW_SIZE;
		this.windowPos = 0;
		this.windowEnd = 0;
		this.decoder = new InflaterWrapper();
		this.lzo = new unlzo();
		this.lastBlock = false;
	}
	public long totalBytes;
	private static int MAX_CHUNK_LEN = 65535;
	static int WINDOW_SIZE = 2621440;
	private static int HISTORY_SIZE = 65536;
	private static int COLOR_COMPONENTS = 3;
	public CRCVScreenChannel channel;
	private int readLimit;
	private byte[] tempBuffer;
	private int windowPos;
	private int windowEnd;
	byte[] window;
	private byte[] lzoOutput;
	InflaterWrapper decoder;
	boolean lastBlock;
	private unlzo lzo;

	public static short lowByte(long b) {
		return (short) b;
	}

	public static short midByte(long l) {
		return (short) (l >> 8);
	}

	public static short highByte(long l)
	{
		return (short) (l >> 16);
	}

	private static short topByte(long l) {
		return (short) (l >> 24);
	}

	public static long packRgb(short red, short green, short blue) {
		return red | ((long)green << 8) | ((long)blue << 16);
	}

	public static long toRgb555(long l) {
		return packRgb((short)((l >> 7) & 0xF8), (short)((l >> 2) & 0xF8), (short)((l << 3) & 0xF8));
	}

	public static long toRgb565(long l) {
		return packRgb((short)((l >> 8) & 0xF8), (short)((l >> 3) & 0xFC), (short)((l << 3) & 0xF8));
	}

	private static long swapRgb(long l) {
		return ((l & 0xFF) << 16) | ((l & 0xFF0000) >> 16) | (l & 0x00FF00);
	}

	private static long colorFromTable(int i, ByteColor[] p) {
		return packRgb(p[i].red, p[i].green, p[i].blue);
	}

	private static long colorFromEntries(int i, ByteColor[] p) {
		return packRgb(p[i].red, p[i].green, p[i].blue);
	}

	private static int packIntRgb(int r, int g, int b) {
		return ((r & 0xF8) >> 3) | ((g & 0xFC) << 3) | ((b & 0xF8) << 8);
	}

	private static int packShortRgb(short[] buff) {
		return (short) ((buff[0] >> 3) | (((short) (buff[1] >> 3)) << 5) | (((short) (buff[2] >> 3)) << 10));
	}
	private byte[] headerBuffer;
	private ByteReader frameInfo;
	public final boolean readHeader(ByteSerializable g) {
		
		this.readBytes(headerBuffer, 0, g.size());
		g.readFrom(headerBuffer, 0);
		return true;
		
	
	}
	private boolean readAll(byte[] buf, int offset, int len) {
		int buflen = len;
		int alen = 0;
		while (buflen > 0) {
			alen = this.decodeInto(buf, offset, buflen);
			offset += alen;
			buflen -= alen;
		}
		return true;
	}
	
	public final boolean readBytes(byte[] buf, int offset, int len) {
		int buflen = len;
		int start = offset;
		int totalWritten = offset;
		int buffered;
		if ((buffered = available()) >= buflen) {

			System.arraycopy(window, windowPos, buf, start, buflen);

			windowPos += buflen;
			return true;
		} else {
			System.arraycopy(window, windowPos, buf, start, buffered);

			windowEnd = windowPos;
			int left = buflen - buffered;
			totalWritten += buffered;
			int alen = 0;
			if (left >= WINDOW_SIZE) {
				while (left > 0) {
					alen = this.decodeInto(buf, totalWritten, left);
					totalWritten += alen;
					left -= alen;
				}
				return true;
			} else {
				do {

					int decoded = decodeInto(window, 0, WINDOW_SIZE);

					if (decoded < 0) {
						return true;
					}
					windowEnd = decoded;
					windowPos = 0;
					int count = Math.min(left, decoded);
					System.arraycopy(window, windowPos, buf, totalWritten, count);

					windowPos += count;
					left -= count;
					totalWritten += count;
					
				} while (left > 0);
			}
			return true;
		}
	}
	
	private boolean readBytesWithMode(byte[] buf, int offset, int len, boolean inflate) {
		int buflen = len;
		int start = offset;
		int totalWritten = offset;
		int buffered;
		if ((buffered = available()) >= buflen) {

			System.arraycopy(window, windowPos, buf, start, buflen);

			windowPos += buflen;
			return true;
		} else {
			System.arraycopy(window, windowPos, buf, start, buffered);

			windowEnd = windowPos;
			int left = buflen - buffered;
			totalWritten += buffered;
			int alen = 0;
			if (left >= WINDOW_SIZE) {
				while (left > 0) {
					alen = this.decodeInto(buf, totalWritten, left);
					totalWritten += alen;
					left -= alen;
				}
				return true;
			} else {
				do {

					int decoded = decodeIntoWait(window, 0, left, inflate);

					windowEnd = decoded;
					windowPos = 0;
					int count = Math.min(left, decoded);
					System.arraycopy(window, windowPos, buf, totalWritten, count);

					windowPos += count;
					left -= count;
					totalWritten += count;
					
				} while (left > 0);
			}
			return true;
		}
	}
	
	public final void drain() {
		while (lastBlock)
			decodeInto(window, 0, WINDOW_SIZE);
	}
	public final void drainOnce() {
		if (lastBlock)
			decodeInto(window, 0, WINDOW_SIZE);
	}
	public LzoStreamReader(){
		
	}
	
	private boolean readChunkFrom(ByteSerializable g) {
		this.readBlock(headerBuffer, 0, g.size());
		g.readFrom(headerBuffer, 0);
		return true;
	}

	private boolean readFullChunkFrom(ByteSerializable g) {
		if (channel.receive(this.headerBuffer, 0, g.size())) {
			g.readFrom(this.headerBuffer, 0);
			return true;
		} else
			return false;
	}

	// reads an LZO block and places the decompressed data after the history area
	private int readLzoChunk() {
		if (channel.receive(this.headerBuffer, 0, 2)) {
			int n = (headerBuffer[1] & 0xFF) << 8 | (headerBuffer[0] & 0xFF);
			if (!channel.receive(this.window, 0, n))
				return -1;
			unlzo.decompress(lzoOutput, this.window, n);
			System.arraycopy(lzoOutput, 0, window, HISTORY_SIZE, n);
			return n;
		} else
			return -1;
	}
	private byte[] readLzoChunkArray() {
		if (channel.receive(this.headerBuffer, 0, 2)) {
			int n = (headerBuffer[1] & 0xFF) << 8 | (headerBuffer[0] & 0xFF);
			if (!channel.receive(this.window, 0, n))
				return null;
			unlzo.decompress(lzoOutput, this.window, n);
			System.arraycopy(lzoOutput, 0, window, HISTORY_SIZE, n);
			return lzoOutput;
		} else
			return null;
	}
	
	private boolean readChecked(byte[] buf, int len) {
		return channel.receive(buf, 0, len);
	}
	public final int readUnsignedByte() {
		readBytes(headerBuffer, 0, 1);
		return this.headerBuffer[0] & 0xff;
	}
	public final byte readByte() {
		readBytes(headerBuffer, 0, 1);
		return this.headerBuffer[0];
	}
	private void skipByte() {
		readBytes(headerBuffer, 0, 1);
	}
	private byte[] readTwoByteArray() {
		byte[] buff = new byte[2];
		this.readBytes(buff, 0, 2);
		return buff;
	}
	public final void readTwoBytes(byte[] ret) {
		this.readBytes(ret, 0, 2);
	}
	
	public final boolean readBlock(byte[] buf, int offset, int len) {
		int buflen = len;
		int totalWritten = offset;
		int buffered;
		if ((buffered = available()) >= buflen) {

			System.arraycopy(window, windowPos, buf, offset, buflen);

			windowPos += buflen;
			return true;
		} else {
			System.arraycopy(window, windowPos, buf, offset, buffered);

			windowEnd = windowPos;
			int left = buflen - buffered;
			totalWritten += buffered;
			if (left >= WINDOW_SIZE) {
				do {
					int read = readChunkInto(buf, totalWritten);
					if (read < 0) {
						return false;
					}
					totalWritten += read;
					left -= read;
				} while (left > 0);
			} else {
				do {

					// the chunk is decoded into the window, and only what was asked for is copied out
					int read = readChunkInto(window, 0);

					if (read < 0) {
						return false;
					}
					windowEnd = read;
					windowPos = 0;
					int count = Math.min(left, read);
					System.arraycopy(window, windowPos, buf, totalWritten, count);
					windowPos += count;
					left -= count;
					totalWritten += count;
				} while (left > 0);
			}
			return true;
		}
	}
	public final void readAllFrom(ByteReader b) {

	}
	private int readChunkInto(byte[] buf, int offset) {
		if (channel.receive(this.headerBuffer, 0, 2)) {
			int n = (headerBuffer[1] & 0xFF) << 8 | (headerBuffer[0] & 0xFF);
			if (!channel.receive(this.window, 0, n))
				return -1;
			
			int bt = unlzo.decompress(lzoOutput, this.window, n);
			System.arraycopy(lzoOutput, 0, buf, offset, bt);
			return bt;
		} else
			return -1;
	}

	private int available() {
		return windowEnd - windowPos;
	}
	public final int decodeInto(byte[] buf, int offset, int len) {
		this.decoder.setOutput(buf, offset, len);
		int headerlen;
		if (this.decoder.inflater.getRemaining() == 0) {
			headerlen = this.readChunkLength();
			this.decoder.setInput(window, readLimit, headerlen);
		}

		return this.decoder.inflate();
	}
	private int decodeIntoWait(byte[] buf, int offset, int len, boolean inflate) {
		this.decoder.setOutput(buf, 0, len);
		int headerlen;
		if (this.decoder.inflater.getRemaining() == 0) {
			headerlen = this.readChunkLength();
			this.decoder.setInput(window, readLimit, headerlen);
		}
		int decodedBytes;
		if (inflate) {
			decodedBytes = decoder.inflate();
		} else
			decodedBytes = len;
		return decodedBytes;
	}
	
	private int decodeIntoRetry(byte[] buf, int offset, int len, boolean inflate) {
		this.decoder.setOutput(buf, offset, len);
		int headerlen;
		do {
			headerlen = this.readChunkLength();
			this.decoder.setInput(window, readLimit, headerlen);
		} while (headerlen <= 0);
		int decodedBytes;
		if (inflate) {
			decodedBytes = decoder.inflate();
		} else
			decodedBytes = len;
		return decodedBytes;
	}
	public final int streamLoad(byte[] data) {
		return data == null ? 0 : decoder.inflater.streamLoad(data, data.length);
	}
	
	public final byte[] takeOutput() {
		return decoder.saveState();
	}
	private byte[] shortBuffer;

	// reads a length-prefixed compressed block into the window at readLimit; a full-length block means more follow
	private int readChunkLength() {
		if (channel.receive(this.shortBuffer, 0, 2)) {
			int n = (shortBuffer[1] & 0xFF) << 8 | (shortBuffer[0] & 0xFF);

			if (channel.receive(this.window, readLimit, n)) {
				lastBlock = n == MAX_CHUNK_LEN;
				totalBytes += 2 + n;
				return n;
			} else {
				

				return -1;
			}
		} else
			return -1;
	}
}
