package decorder.scapDec;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Decodes the JPEG tiles of one band of the 'J' codec. The band's JPEG image holds its JPEG
 * tiles side by side in 16-pixel slots, in the order the tiles come; decode hands out the next
 * one. A 65535-byte block of JPEG data is continued by the next block.
 */
final class JppDec {

	private static final int MAX_BLOCK = 65535;

	private final BaseDecoder owner;
	private byte[] data = new byte[0];
	private int length = 0;
	private boolean continued = false;
	private BufferedImage image = null;
	private int slot = 0;

	JppDec(BaseDecoder owner) {
		this.owner = owner;
	}

	void setJpgData(byte[] block, int len) {
		int start = continued ? length : 0;
		if (data.length < start + len) {
			byte[] grown = new byte[start + len];
			System.arraycopy(data, 0, grown, 0, start);
			data = grown;
		}
		System.arraycopy(block, 0, data, start, len);
		length = start + len;
		continued = len == MAX_BLOCK;
		image = null;
		slot = 0;
	}

	/** Writes the next w x h tile, 3 bytes (red, green, blue) a pixel, into out. */
	void decode(int w, int h, byte[] out, boolean jpegOnly) {
		if (image == null && length > 0) {
			try {
				image = ImageIO.read(new ByteArrayInputStream(data, 0, length));
			} catch (IOException e) {
				System.err.println("JPEG tile: " + e.getMessage());
			}
		}
		int x0 = slot++ * 16;
		if (image == null || x0 + w > image.getWidth() || h > image.getHeight()) {
			return;
		}
		int pos = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int rgb = image.getRGB(x0 + x, y);
				out[pos++] = (byte) (rgb >> 16);
				out[pos++] = (byte) (rgb >> 8);
				out[pos++] = (byte) rgb;
			}
		}
	}
}
