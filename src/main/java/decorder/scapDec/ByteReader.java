package decorder.scapDec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import decorder.core.IntRect;

/**
 * The frame the decoders write into: the remote screen image and its pixel format.
 */
public final class ByteReader {

	public int bytesPerPixel = 3;
	public int bitsPerPixel = 24;
	/** The stream the frame comes from; its channel takes the acknowledgements. */
	public LzoStreamReader stream;
	/** The viewer; its view is told of each decoded region. */
	public JScreenViewer viewer;
	BufferedImage image;

	/** Draws a tile of 3-byte pixels (red, green, blue), stride r.width * 3. */
	void writeBlock(byte[] rgb, int off, IntRect r) {
		int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		int stride = image.getWidth();
		for (int y = r.top; y < r.bottom; y++) {
			for (int x = r.left; x < r.right; x++, off += 3) {
				pixels[y * stride + x] = (rgb[off] & 0xFF) << 16 | (rgb[off + 1] & 0xFF) << 8 | (rgb[off + 2] & 0xFF);
			}
		}
	}

	/**
	 * Draws a rectangle of pixels in the screen's format: 8 bits are red 3, green 3, blue 2;
	 * 15 and 16 bits are little-endian 5-5-5 and 5-6-5; 24 and 32 bits are blue, green, red.
	 */
	void drawRegion(byte[] px, int off, IntRect r) {
		int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		int stride = image.getWidth();
		for (int y = r.top; y < r.bottom; y++) {
			for (int x = r.left; x < r.right; x++, off += bytesPerPixel) {
				int rgb;
				if (bytesPerPixel == 1) {
					int v = px[off] & 0xFF;
					rgb = (v & 0xE0) << 16 | (v & 0x1C) << 11 | (v & 0x03) << 6;
				} else if (bytesPerPixel == 2) {
					long v = (px[off] & 0xFF) | (px[off + 1] & 0xFF) << 8;
					long c = bitsPerPixel == 15 ? LzoStreamReader.toRgb555(v) : LzoStreamReader.toRgb565(v);
					rgb = (int) ((c & 0xFF) << 16 | (c & 0xFF00) | (c >> 16) & 0xFF);
				} else {
					rgb = (px[off + 2] & 0xFF) << 16 | (px[off + 1] & 0xFF) << 8 | (px[off] & 0xFF);
				}
				pixels[y * stride + x] = rgb;
			}
		}
	}
}
