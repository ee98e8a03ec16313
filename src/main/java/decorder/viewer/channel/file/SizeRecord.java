package decorder.viewer.channel.file;

import com.net.packet.Writable;
import control.Converter;

/**
 * The size of a transfer: its total bytes (int64 LE) and its file count (int32 LE).
 */
public final class SizeRecord implements Writable {

	public long totalSize;
	public int fileCount;

	public SizeRecord() {
	}

	public void writeTo(byte[] target, int offset) {
		System.arraycopy(Converter.getBytesFromLongLE(totalSize), 0, target, offset, 8);
		System.arraycopy(Converter.getBytesFromIntLE(fileCount), 0, target, offset + 8, 4);
	}

	public int getLength() {
		return headerSize();
	}

	public int headerSize() {
		return 12;
	}
}
