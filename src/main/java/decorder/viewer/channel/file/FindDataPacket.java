package decorder.viewer.channel.file;

import java.io.File;
import java.nio.charset.StandardCharsets;

import com.net.packet.Writable;
import control.Converter;

/**
 * The header of a file in a transfer: the file's find data, then the folder it goes in,
 * relative to the transfer's folder (520 bytes, UTF-16LE, NUL-padded).
 *
 * Find data (592 bytes, little-endian): attributes (4), creation, last access and last write
 * times (FILETIME: low and high int32 each), size high and low (4 + 4), 8 reserved bytes, the
 * file name (520 bytes, UTF-16LE, NUL-ended) and a short name (28 bytes).
 */
public final class FindDataPacket implements Writable {

	private static final int FIND_DATA_SIZE = 592;
	private static final int NAME_SIZE = 520;
	/** 100-ns intervals from 1601 to 1970. */
	private static final long EPOCH_OFFSET_MS = 11644473600000L;

	/** The file's find data. */
	public static final class FindData {
		public int attributes;
		public int lastWriteTimeLow;
		public int lastWriteTimeHigh;
		public long size;
		/** UTF-16LE, NUL-ended. */
		public byte[] fileName = new byte[NAME_SIZE];
	}

	/** The file's absolute local path. */
	public String localPath = "";
	/** The folder the file goes in, relative to the transfer's folder. */
	public String folder = "";
	public final FindData findData = new FindData();

	public FindDataPacket() {
	}

	/** Fills the find data from the file, with the folder in Windows form ('\'). */
	public void packForWindows(File file) {
		pack(file);
		folder = folder.replace('/', '\\');
	}

	/** Fills the find data from the file, with the folder in Unix form ('/'). */
	public void packForUnix(File file) {
		pack(file);
		folder = folder.replace('\\', '/');
	}

	private void pack(File file) {
		findData.attributes = file.isDirectory() ? 0x10 : 0x80;
		long time = (file.lastModified() + EPOCH_OFFSET_MS) * 10000L;
		findData.lastWriteTimeLow = (int) time;
		findData.lastWriteTimeHigh = (int) (time >>> 32);
		findData.size = file.length();
		findData.fileName = new byte[NAME_SIZE];
		byte[] name = file.getName().getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(name, 0, findData.fileName, 0, Math.min(name.length, NAME_SIZE - 2));
	}

	public int headerSize() {
		return FIND_DATA_SIZE + NAME_SIZE;
	}

	public int getLength() {
		return headerSize();
	}

	public void writeTo(byte[] target, int offset) {
		System.arraycopy(Converter.getBytesFromIntLE(findData.attributes), 0, target, offset, 4);
		System.arraycopy(Converter.getBytesFromIntLE(findData.lastWriteTimeLow), 0, target, offset + 20, 4);
		System.arraycopy(Converter.getBytesFromIntLE(findData.lastWriteTimeHigh), 0, target, offset + 24, 4);
		System.arraycopy(Converter.getBytesFromIntLE((int) (findData.size >>> 32)), 0, target, offset + 28, 4);
		System.arraycopy(Converter.getBytesFromIntLE((int) findData.size), 0, target, offset + 32, 4);
		System.arraycopy(findData.fileName, 0, target, offset + 44, NAME_SIZE);
		byte[] folderBytes = folder.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(folderBytes, 0, target, offset + FIND_DATA_SIZE, Math.min(folderBytes.length, NAME_SIZE - 2));
	}

	/** Reads a header; the folder keeps its NUL padding and takes this system's separator. */
	public void readHeader(byte[] source, int offset) {
		findData.attributes = Converter.readIntLittleEndian(source, offset);
		findData.lastWriteTimeLow = Converter.readIntLittleEndian(source, offset + 20);
		findData.lastWriteTimeHigh = Converter.readIntLittleEndian(source, offset + 24);
		findData.size = (long) Converter.readIntLittleEndian(source, offset + 28) << 32 | Converter.readIntLittleEndian(source, offset + 32) & 0xFFFFFFFFL;
		findData.fileName = new byte[NAME_SIZE];
		System.arraycopy(source, offset + 44, findData.fileName, 0, NAME_SIZE);
		folder = new String(source, offset + FIND_DATA_SIZE, NAME_SIZE, StandardCharsets.UTF_16LE).replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}
}
