package decorder.scapDec;

import com.codec.Decompressor;
import com.codec.stream.StreamBuffer;
import control.Converter;

import java.io.InputStream;

public final class BlockReader {
	private byte[]	finalBuf	= new byte[1720320];
	private Decompressor	decompressor;
	private int		outIndex	= 0, inIndex = 0;
	private StreamBuffer	source;
	// buffered byte count below which the source needs more input
	public static int	refillThreshold		= 60;
	private byte[]	scratch;
	private int		scratchLen;
	private static int	shortMask		= 0xffff;
	private static int	size128k		= 1024 << 7;
	private static int	size64k		= 64 << 10;

	public BlockReader() {
		decompressor = new Decompressor();
		outIndex = inIndex = 0;
	}

	public BlockReader(StreamBuffer source) {
		this.source = source;
		decompressor = new Decompressor();
		outIndex = inIndex = 0;
	}

	private int available() {
		return outIndex - inIndex;
	}

	private int readChunk(InputStream in) {
		byte[] temp = new byte[4];
		int len = readRaw(in, temp, 0, 4);
		if (len < 0) { // end of input
			return 0;
		}
		int sz = Converter.readIntLittleEndian(temp, 0);
		if (sz < 0 || sz > finalBuf.length) { // chunk cannot fit the output buffer
			return 0;
		}
		int pad = (sz % 16 == 0) ? 0 : 16 - (sz % 16); // 'Pad' the data, in case it isn't divisible by 16
		byte[] comp = new byte[sz <= 16 ? 16 : sz + pad];
		int prev;
		int chunk;
		if ((prev = this.source.count) < comp.length + 4) { // chunk runs past the buffered data: read what is there, refill, read the rest
			chunk = readRaw(in, comp, 0, prev - 4);
			source.refill(in);
			chunk += readRaw(in, comp, (prev - 4), comp.length - (prev - 4));
			source.count += prev - 4;
		}
		else {
			chunk = readRaw(in, comp, 0, comp.length);
		}
		if (chunk < 0) { // end of input
			return 0;
		}
		byte[] result = decompressor.decompress(comp);
		sz = result.length - pad;
		if (sz < 0 || sz > finalBuf.length - inIndex) { // decompressed chunk does not fit the output buffer
			return 0;
		}
		System.arraycopy(result, 0, finalBuf, inIndex, sz);
		return sz;
	}

	private int readRaw(InputStream in, byte[] buf, int offset, int len) {
		return source.readInto(in, buf, offset, len);
	}

	public final boolean read(InputStream in, byte[] out, int offset, int len) {
		int avail;
		if ((avail = available()) >= len) {
			System.arraycopy(finalBuf, inIndex, out, offset, len);
			inIndex += len;
			return true;
		}
		else {
			System.arraycopy(finalBuf, inIndex, out, offset, avail);
			inIndex = outIndex = 0;
			int remaining = len - avail;
			offset = offset + avail;
			outIndex = readChunk(in);
			inIndex = 0;
			if (outIndex < remaining) { // the next chunk failed or is too short
				return false;
			}
			System.arraycopy(finalBuf, inIndex, out, offset, remaining);
			inIndex += remaining;
			return true;
		}
	}

	public final boolean canContinue() {
		if (!source.isReady()) {
			return false;
		}
		return isBufferEmpty() && source.count < refillThreshold;
	}

	public final boolean isBufferEmpty() {
		return available() <= 0;
	}
}
