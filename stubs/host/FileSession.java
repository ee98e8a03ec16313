package host;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The host stand-in's side of a file-transfer connection (packets of type 209). It takes the
 * files the viewer uploads into a folder, resuming a file that stands there in part with the
 * sender's time, and it sends the files of a folder to the viewer when asked.
 *
 * A file header is 1112 bytes: attributes (4), three FILETIMEs (the last write time at 20: low,
 * high), size (high at 28, low at 32), 8 reserved, the name (at 44: 520 bytes UTF-16LE), a short
 * name (28), then the folder relative to the transfer's (at 592: 520 bytes UTF-16LE). A data
 * block is its raw and compressed lengths (int32 LE each) and a raw-deflate block, one stream a
 * connection.
 */
final class FileSession {

	private static final long EPOCH_OFFSET_MS = 11644473600000L;
	private static final int HEADER = 1112;

	private final DataInputStream in;
	private final OutputStream out;
	private final File uploads;
	private final Inflater inflater = new Inflater(true);
	private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	/** While the host sends files, the reader hands the viewer's replies on here. */
	private final java.util.concurrent.BlockingQueue<Message> replies = new java.util.concurrent.LinkedBlockingQueue<>();
	private volatile boolean busy = false;
	private volatile boolean uploading = false;

	FileSession(DataInputStream in, OutputStream out, File uploads) {
		this.in = in;
		this.out = out;
		this.uploads = uploads;
	}

	/** A message: its type, id and data. */
	static final class Message {
		int type, id;
		byte[] data;
	}

	Message read() throws IOException {
		Message m = new Message();
		m.type = in.readUnsignedByte() | in.readUnsignedByte() << 8;
		int length = Integer.reverseBytes(in.readInt());
		byte[] body = new byte[length];
		in.readFully(body);
		m.id = length >= 2 ? (body[0] & 0xFF) | (body[1] & 0xFF) << 8 : 0;
		m.data = length >= 2 ? java.util.Arrays.copyOfRange(body, 2, length) : new byte[0];
		return m;
	}

	synchronized void send(int type, int id, byte[] data) throws IOException {
		out.write(packet(type, id, data));
		out.flush();
	}

	/** A message packet: type (u16 LE), body length (u32 LE), id (u16 LE) and data. */
	static byte[] packet(int type, int id, byte[] data) {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		RemoteHost.le16(p, type);
		RemoteHost.le16(p, data.length + 2);
		RemoteHost.le16(p, (data.length + 2) >>> 16);
		RemoteHost.le16(p, id);
		p.write(data, 0, data.length);
		return p.toByteArray();
	}

	/** Whether the connection waits for files from the host. */
	boolean isIdle() {
		return !busy && !uploading;
	}

	/** Reads the connection: an upload when the viewer starts one (209/3), else replies to a sending. */
	void serve() throws IOException {
		while (true) {
			Message m = read();
			if (busy) {
				replies.add(m);
			} else if (m.type == 209 && m.id == 3) {
				uploading = true;
				receive();
			} else {
				System.out.println("host: file channel received type " + m.type + " id " + m.id);
			}
		}
	}

	private void receive() throws IOException {
		send(209, 3, new byte[0]);
		RandomAccessFile file = null;
		File target = null;
		long time = 0;
		int count = 0;
		while (true) {
			Message m = read();
			if (m.type != 209) {
				continue;
			}
			switch (m.id) {
			case 0:
				System.out.println("host: upload of " + le32(m.data, 8) + " files, " + le64(m.data, 0) + " bytes");
				send(209, 1, new byte[0]);
				break;
			case 4:
				time = (le64(m.data, 20) & 0xFFFFFFFFL | (long) le32(m.data, 24) << 32) / 10000L - EPOCH_OFFSET_MS;
				String name = utf16(m.data, 44);
				String folder = utf16(m.data, 592).replace('\\', File.separatorChar).replace('/', File.separatorChar);
				target = new File(new File(uploads, folder), name);
				if (!inside(target)) {
					System.out.println("host: refused " + target);
					send(209, 11, new byte[0]);
					target = null;
					break;
				}
				target.getParentFile().mkdirs();
				long offset = target.exists() && target.lastModified() == time ? target.length() : 0;
				file = new RandomAccessFile(target, "rw");
				file.setLength(offset);
				file.seek(offset);
				target.setLastModified(time);
				System.out.println("host: receiving " + target + (offset > 0 ? " from " + offset : ""));
				send(209, 5, le64bytes(offset));
				break;
			case 7:
				int raw = le32(m.data, 0), packed = le32(m.data, 4);
				byte[] block = new byte[raw];
				inflater.setInput(m.data, 8, packed);
				try {
					int n = 0;
					while (n < raw) {
						n += inflater.inflate(block, n, raw - n);
					}
				} catch (DataFormatException e) {
					throw new IOException(e);
				}
				file.write(block);
				break;
			case 8:
				if (file != null) {
					file.close();
					target.setLastModified(time);
					count++;
				}
				file = null;
				break;
			case 9:
				System.out.println("host: upload ended, " + count + " files received");
				return;
			default:
				System.out.println("host: file channel received id " + m.id);
			}
		}
	}

	private boolean inside(File file) throws IOException {
		String base = uploads.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/** Sends the files under the folder to the viewer, each with its folder relative to it. */
	void sendFolder(File folder) throws IOException {
		busy = true;
		try {
			List<File> files = new ArrayList<>();
			collect(folder, files);
			long total = 0;
			for (File f : files) {
				total += f.length();
			}
			send(209, 3, new byte[0]);
			expect(3);
			byte[] size = new byte[12];
			System.arraycopy(le64bytes(total), 0, size, 0, 8);
			size[8] = (byte) files.size();
			size[9] = (byte) (files.size() >> 8);
			send(209, 0, size);
			expect(1);
			send(202, 1, new byte[] { 1 });
			for (File f : files) {
				String relative = folder.toPath().relativize(f.getParentFile().toPath()).toString();
				byte[] header = new byte[HEADER];
				long time = (f.lastModified() + EPOCH_OFFSET_MS) * 10000L;
				put32(header, 20, (int) time);
				put32(header, 24, (int) (time >>> 32));
				put32(header, 28, (int) (f.length() >>> 32));
				put32(header, 32, (int) f.length());
				byte[] name = f.getName().getBytes(StandardCharsets.UTF_16LE);
				System.arraycopy(name, 0, header, 44, Math.min(name.length, 518));
				byte[] dir = relative.getBytes(StandardCharsets.UTF_16LE);
				System.arraycopy(dir, 0, header, 592, Math.min(dir.length, 518));
				send(209, 4, header);
				long offset = le64(expect(5).data, 0);
				try (RandomAccessFile file = new RandomAccessFile(f, "r")) {
					file.seek(offset);
					byte[] buf = new byte[65536];
					int n;
					while ((n = file.read(buf)) > 0) {
						deflater.setInput(buf, 0, n);
						byte[] packed = new byte[n + n / 100 + 64];
						int len = deflater.deflate(packed, 0, packed.length, Deflater.SYNC_FLUSH);
						byte[] data = new byte[8 + len];
						put32(data, 0, n);
						put32(data, 4, len);
						System.arraycopy(packed, 0, data, 8, len);
						send(209, 7, data);
					}
				}
				send(209, 8, new byte[0]);
				System.out.println("host: sent " + f + (offset > 0 ? " from " + offset : ""));
			}
			send(202, 1, new byte[] { 2 });
			send(209, 9, new byte[0]);
			expect(9);
			System.out.println("host: sent " + files.size() + " files");
		} finally {
			busy = false;
		}
	}

	private Message expect(int id) throws IOException {
		while (true) {
			Message m;
			try {
				m = replies.poll(10, java.util.concurrent.TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			if (m == null) {
				throw new IOException("no reply 209/" + id);
			}
			if (m.type == 209) {
				if (m.id != id) {
					throw new IOException("expected 209/" + id + ", got 209/" + m.id);
				}
				return m;
			}
		}
	}

	private static void collect(File dir, List<File> files) {
		File[] entries = dir.listFiles();
		if (entries == null) {
			return;
		}
		for (File e : entries) {
			if (e.isDirectory()) {
				collect(e, files);
			} else {
				files.add(e);
			}
		}
	}

	private static String utf16(byte[] b, int off) {
		int end = off;
		while (end + 1 < off + 520 && (b[end] != 0 || b[end + 1] != 0)) {
			end += 2;
		}
		return new String(b, off, end - off, StandardCharsets.UTF_16LE);
	}

	static int le32(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
	}

	private static long le64(byte[] b, int off) {
		return le32(b, off) & 0xFFFFFFFFL | (long) le32(b, off + 4) << 32;
	}

	private static void put32(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	private static byte[] le64bytes(long v) {
		byte[] b = new byte[8];
		put32(b, 0, (int) v);
		put32(b, 4, (int) (v >>> 32));
		return b;
	}
}
