package decorder.scapDec;

import org.anarres.lzo.LzoDecompressor1x_safe;
import org.anarres.lzo.lzo_uintp;

/**
 * LZO1X decompression, handed on to lzo-core.
 */
public final class unlzo {

	public unlzo() {
	}

	/** Decompresses inLength bytes of in into out; returns the decompressed length, or -1. */
	public static int decompress(byte[] out, byte[] in, int inLength) {
		lzo_uintp outLength = new lzo_uintp(out.length);
		int result = new LzoDecompressor1x_safe().decompress(in, 0, inLength, out, 0, outLength);
		return result == 0 ? outLength.value : -1;
	}
}
