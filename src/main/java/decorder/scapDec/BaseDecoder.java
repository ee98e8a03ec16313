package decorder.scapDec;

import decorder.core.DecoderConfig;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;

/**
 * A decoder of one screen codec. The viewer gives it the stream it reads and the frame it draws
 * into, then hands it each section header of its codec.
 */
public abstract class BaseDecoder {

	/** The codec's id in section headers: 'J' or 'Z'. */
	protected int codecType;
	protected int paddedLimit;
	protected byte[] buffer;
	protected int capacity;
	protected int position;
	protected LzoStreamReader stream;
	protected ByteReader reader;
	private DecoderConfig config = null;

	public BaseDecoder() {
	}

	public boolean allocate(int bitsPerPixel) {
		return true;
	}

	public boolean setup(DecoderConfig cfg) {
		this.config = cfg;
		return true;
	}

	/** Decodes the header.length rectangles of one section. */
	public abstract void decodeBatch(ShortPairInt header);

	/** Reads the 8-byte region header. */
	protected void readRegion(ShortRect r) {
		stream.readHeader(r);
	}

	protected int getEncoding() {
		return config == null ? 0 : config.encoding;
	}
}
