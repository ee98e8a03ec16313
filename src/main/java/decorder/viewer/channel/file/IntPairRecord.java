package decorder.viewer.channel.file;

import control.Converter;

/**
 * The header of a compressed data block: its raw length and its compressed length (int32 LE).
 */
public final class IntPairRecord {

	public int rawLength;
	public int compressedLength;

	public IntPairRecord() {
	}

	public void writeHeader(byte[] target, int offset) {
		System.arraycopy(Converter.getBytesFromIntLE(rawLength), 0, target, offset, 4);
		System.arraycopy(Converter.getBytesFromIntLE(compressedLength), 0, target, offset + 4, 4);
	}

	public void readHeader(byte[] source, int offset) {
		rawLength = Converter.readIntLittleEndian(source, offset);
		compressedLength = Converter.readIntLittleEndian(source, offset + 4);
	}

	public int headerSize() {
		return 8;
	}
}
