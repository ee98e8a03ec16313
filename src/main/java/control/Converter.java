package control;

/**
 * Little-endian conversions between numbers and bytes.
 */
public final class Converter {

	private Converter() {
	}

	public static short readShortLittleEndian(byte[] b, int off) {
		return (short) ((b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8);
	}

	public static int readIntLittleEndian(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
	}

	public static int readIntLittleEndian(byte[] b) {
		return readIntLittleEndian(b, 0);
	}

	/** Reads as many bytes as the array holds, at most four (a bit mask of any length). */
	public static int readIntLittleEndian2(byte[] b) {
		return (int) readLongLittleEndian2(b, 0);
	}

	/** Reads the bytes from off to the end of the array, at most eight. */
	public static long readLongLittleEndian2(byte[] b, int off) {
		long value = 0;
		for (int i = Math.min(b.length - off, 8) - 1; i >= 0; i--) {
			value = value << 8 | (b[off + i] & 0xFF);
		}
		return value;
	}

	public static long readLongLittleEndian(byte[] b, int off) {
		return (readIntLittleEndian(b, off) & 0xFFFFFFFFL) | (long) readIntLittleEndian(b, off + 4) << 32;
	}

	public static long readLongLittleEndian4B(byte[] b, int off) {
		return readIntLittleEndian(b, off) & 0xFFFFFFFFL;
	}

	public static byte[] getBytesFromIntLE(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	public static byte[] getBytesFromShortLE(short v) {
		return new byte[] { (byte) v, (byte) (v >> 8) };
	}

	public static byte[] getBytesFromLongLE(long v) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (v >> (8 * i));
		}
		return b;
	}

	public static byte[] getBytesFromCharLE(char v) {
		return new byte[] { (byte) v, (byte) (v >> 8) };
	}

	/** An 0xRRGGBB colour in wire order: red, green, blue, 0. */
	public static byte[] getBytesFromIntForColor(int rgb) {
		return new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0 };
	}

	public static short toUnsignedChar(byte b) {
		return (short) (b & 0xFF);
	}

	public static int read2BytesToIntLittleEndian(byte[] two) {
		return (two[0] & 0xFF) | (two[1] & 0xFF) << 8;
	}

	public static int readByteToIntLittleEndian(byte b) {
		return b & 0xFF;
	}
}
