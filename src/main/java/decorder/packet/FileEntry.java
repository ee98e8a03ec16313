/*
 * Holds one file length and converts it to and from an eight-byte little-endian field at a given
 * offset; writeRegion leaves the target untouched.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

/**
 * A file's length in a composite message: an int64 LE.
 */
public final class FileEntry implements ByteSerializable {

	public long length;

	public FileEntry() {
	}

	@Override
	public final void readFrom(byte[] src, int offset) {
		length = Converter.readLongLittleEndian(src, offset);
	}

	@Override
	public final void writeTo(byte[] dest, int offset) {
		// The target needs eight free bytes from offset, matching size.
		System.arraycopy(Converter.getBytesFromLongLE(length), 0, dest, offset, 8);
	}

	@Override
	public final void writeRegion(byte[] dest, int offset, int limit, int end) {
	}

	@Override
	public final int size() {
		return 8;
	}
}
