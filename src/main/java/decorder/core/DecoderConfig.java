package decorder.core;

/**
 * The screen's pixel format as the host announces it: bits per pixel and the encoding of the
 * 'Zip' rectangles (8 = raw 8-bit pixels, 0 = run-length).
 */
public final class DecoderConfig {

	public int bitsPerPixel;
	public int encoding;

	public DecoderConfig(int bitsPerPixel, int encoding) {
		this.bitsPerPixel = bitsPerPixel;
		this.encoding = encoding;
	}
}
