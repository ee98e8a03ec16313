package host;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

/**
 * Stand-in for the remote PC and its relay (a server that commands another machine, not rebuilt
 * here). It listens on a loopback port, serves a PNG as the remote screen in the 'Zip' or 'Jex'
 * codec, counts the viewer's acknowledgements and prints every message the viewer sends.
 * When the PNG file changes, or the viewer sends a drawing, which it draws onto the screen, it
 * sends the changed area.
 *
 * Usage: java -cp target/viewer.jar host.RemoteHost PORT IMAGE.png Zip|Jex
 */
public final class RemoteHost {

	private final String codec;
	private volatile BufferedImage screen;
	private final AtomicInteger acknowledgements = new AtomicInteger();
	private ServerSocket server;
	private volatile OutputStream screenOut = null;
	private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	/** The encoder keeps the colour caches the viewer keeps, for the screen session. */
	private JexEncoder jex = new JexEncoder();
	private final java.util.Map<Integer, byte[]> lastMessages = new java.util.concurrent.ConcurrentHashMap<>();
	private File uploads = new File("uploads");
	private final List<FileSession> fileSessions = new CopyOnWriteArrayList<>();

	public RemoteHost(BufferedImage screen, String codec) {
		this.screen = copy(screen);
		this.codec = codec;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.out.println("usage: RemoteHost PORT IMAGE.png Zip|Jex [UPLOADS_FOLDER] (console: send FOLDER)");
			return;
		}
		File file = new File(args[1]);
		RemoteHost host = new RemoteHost(ImageIO.read(file), args[2]);
		if (args.length > 3) {
			host.receiveInto(new File(args[3]));
		}
		int port = host.start(Integer.parseInt(args[0]));
		System.out.println("host: listening on 127.0.0.1:" + port + ", codec " + args[2] + ", uploads into " + host.uploads);
		Thread console = new Thread(() -> {
			java.util.Scanner lines = new java.util.Scanner(System.in);
			while (lines.hasNextLine()) {
				String line = lines.nextLine().trim();
				if (line.startsWith("send ")) {
					try {
						host.sendFiles(new File(line.substring(5).trim()));
					} catch (IOException e) {
						System.out.println("host: " + e.getMessage());
					}
				}
			}
		});
		console.setDaemon(true);
		console.start();
		long stamp = file.lastModified();
		while (true) {
			Thread.sleep(1000);
			if (file.lastModified() != stamp) {
				stamp = file.lastModified();
				host.update(ImageIO.read(file));
			}
		}
	}

	/** Listens on the loopback port (0 = any free one) and returns it. */
	public int start(int port) throws IOException {
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					Thread t = new Thread(() -> serve(s), "host connection");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "host accept");
		accept.setDaemon(true);
		accept.start();
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** The folder the viewer's uploads go into. */
	public void receiveInto(File folder) {
		uploads = folder;
	}

	/** Sends the files of the folder to the viewer, on its waiting file channel. */
	public void sendFiles(File folder) throws IOException {
		for (int i = 0; i < 50; i++) {
			for (FileSession session : fileSessions) {
				if (session.isIdle()) {
					session.sendFolder(folder);
					return;
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		throw new IOException("no file channel of the viewer waits");
	}

	public int acknowledgements() {
		return acknowledgements.get();
	}

	/** The data of the last message of the type and id received on the screen session, or null. */
	public byte[] lastMessage(int type, int id) {
		return lastMessages.get(type << 16 | id);
	}

	/** Takes a new screen and sends the area that changed. */
	public synchronized void update(BufferedImage next) throws IOException {
		BufferedImage old = screen;
		screen = copy(next);
		Rectangle changed = null;
		for (int y = 0; y < next.getHeight(); y++) {
			for (int x = 0; x < next.getWidth(); x++) {
				if (old.getRGB(x, y) != next.getRGB(x, y)) {
					Rectangle p = new Rectangle(x, y, 1, 1);
					changed = changed == null ? p : changed.union(p);
				}
			}
		}
		if (changed != null && screenOut != null) {
			System.out.println("host: sending changed area " + changed);
			sendArea(changed);
		}
	}

	private static BufferedImage copy(BufferedImage image) {
		BufferedImage c = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.getGraphics().drawImage(image, 0, 0, null);
		return c;
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int type = in.readUnsignedByte() | in.readUnsignedByte() << 8;
				int length = Integer.reverseBytes(in.readInt());
				byte[] body = new byte[length];
				in.readFully(body);
				int id = length >= 2 ? (body[0] & 0xFF) | (body[1] & 0xFF) << 8 : 0;
				if (type == 200 && id == 2) {
					FileSession session = new FileSession(in, out, uploads);
					fileSessions.add(session);
					try {
						session.serve();
					} finally {
						fileSessions.remove(session);
					}
				} else if (type == 200 && id == 1) {
					System.out.println("host: screen session opened");
					synchronized (this) {
						// a new session starts a new deflate stream and empty colour caches
						screenOut = out;
						deflater.reset();
						jex = new JexEncoder();
						sendModes();
						sendArea(new Rectangle(0, 0, screen.getWidth(), screen.getHeight()));
					}
				} else {
					if (length >= 2) {
						lastMessages.put(type << 16 | id, java.util.Arrays.copyOfRange(body, 2, length));
					}
					if (type == 211) {
						int n = acknowledgements.incrementAndGet();
						System.out.println("host: acknowledgement " + n + " of rectangle (" + shortAt(body, 2) + "," + shortAt(body, 4)
								+ ")-(" + shortAt(body, 6) + "," + shortAt(body, 8) + ")");
					} else if (type == 223 && id == 1) {
						System.out.println("host: screen settings: control " + (char) body[2] + ", network " + (char) body[3] + ", " + body[4] + " bits, quality " + body[5]);
					} else if (type == 223 && id == 2) {
						System.out.println("host: resolution request: " + FileSession.le32(body, 2) + " x " + FileSession.le32(body, 6) + ", " + FileSession.le32(body, 10) + " bits");
					} else if (type == 212) {
						draw(body);
					} else {
						System.out.println("host: received type " + type + " id " + id + ", " + (length - 2) + " data bytes");
					}
				}
			}
		} catch (IOException e) {
			System.out.println("host: connection closed");
		}
	}

	/**
	 * Draws a stroke onto the screen and sends the changed area: the pen (mode, red, green, blue,
	 * 0, width, flags) then the points, x and y as 2-byte values.
	 */
	private void draw(byte[] body) throws IOException {
		int mode = body[2], rgb = (body[3] & 0xFF) << 16 | (body[4] & 0xFF) << 8 | (body[5] & 0xFF), width = body[7];
		int n = (body.length - 9) / 4;
		int[] xs = new int[n], ys = new int[n];
		for (int i = 0; i < n; i++) {
			xs[i] = shortAt(body, 9 + 4 * i);
			ys[i] = shortAt(body, 11 + 4 * i);
		}
		String[] names = { "freehand", "line", "rectangle", "oval", "flat line" };
		System.out.printf("host: drawing %s, colour %06x, width %d, %d points%n", mode >= 0 && mode < 5 ? names[mode] : "mode " + mode, rgb, width, n);
		BufferedImage next = copy(screen);
		Graphics2D g = next.createGraphics();
		g.setColor(new Color(rgb));
		g.setStroke(mode == 4 ? new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER) : new BasicStroke(width));
		if (mode == 0) {
			g.drawPolyline(xs, ys, n);
		} else if (n >= 2) {
			int x = Math.min(xs[0], xs[1]), y = Math.min(ys[0], ys[1]), w = Math.abs(xs[1] - xs[0]), h = Math.abs(ys[1] - ys[0]);
			if (mode == 2) {
				g.drawRect(x, y, w, h);
			} else if (mode == 3) {
				g.drawOval(x, y, w, h);
			} else {
				g.drawLine(xs[0], ys[0], xs[1], ys[1]);
			}
		}
		g.dispose();
		update(next);
	}

	private static int shortAt(byte[] b, int off) {
		return (short) ((b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8);
	}

	private void sendArea(Rectangle area) throws IOException {
		ByteArrayOutputStream sections = new ByteArrayOutputStream();
		if (codec.equalsIgnoreCase("Jex")) {
			format(sections, 24, 0);
			jex.encode(sections, screen, area);
		} else {
			encodeZip(sections, area);
		}
		sendStream(sections.toByteArray());
	}

	/** The screen modes section: 800 x 600 and 1024 x 768 and the screen's own size, in use at 24 bits. */
	private void sendModes() throws IOException {
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		int[][] modes = { { 800, 600, 8 }, { 800, 600, 16 }, { 1024, 768, 16 }, { 1024, 768, 24 }, { screen.getWidth(), screen.getHeight(), 16 },
				{ screen.getWidth(), screen.getHeight(), 24 } };
		s.write('M');
		s.write(modes.length - 1);
		le16(s, modes.length);
		for (int[] mode : modes) {
			le16(s, mode[0]);
			le16(s, mode[1]);
			s.write(mode[2]);
		}
		sendStream(s.toByteArray());
	}

	/** A screen-format section: bits per pixel, encoding, then the screen size. */
	private void format(ByteArrayOutputStream s, int bitsPerPixel, int encoding) {
		s.write('S');
		s.write(bitsPerPixel);
		le16(s, encoding);
		le16(s, 0);
		le16(s, 0);
		le16(s, screen.getWidth());
		le16(s, screen.getHeight());
	}

	static void le16(ByteArrayOutputStream s, int v) {
		s.write(v);
		s.write(v >> 8);
	}

	/** The area in three stripes: raw 8-bit, run-length 8-bit and run-length 16-bit rectangles. */
	private void encodeZip(ByteArrayOutputStream s, Rectangle area) {
		int stripe = (area.height + 2) / 3;
		int[][] formats = { { 8, 8 }, { 8, 0 }, { 16, 0 } };
		for (int k = 0; k < 3; k++) {
			int top = area.y + k * stripe;
			int bottom = Math.min(area.y + area.height, top + stripe);
			if (top >= bottom) {
				continue;
			}
			format(s, formats[k][0], formats[k][1]);
			int count = (bottom - top + 63) / 64;
			s.write('Z');
			s.write(0);
			le16(s, count);
			for (int y = top; y < bottom; y += 64) {
				int h = Math.min(64, bottom - y);
				le16(s, area.x);
				le16(s, y);
				le16(s, area.x + area.width);
				le16(s, y + h);
				if (formats[k][0] == 8 && formats[k][1] == 8) {
					for (int yy = y; yy < y + h; yy++) {
						for (int x = area.x; x < area.x + area.width; x++) {
							s.write(to332(screen.getRGB(x, yy)));
						}
					}
				} else {
					runLength(s, new Rectangle(area.x, y, area.width, h), formats[k][0]);
				}
			}
		}
	}

	static int to332(int rgb) {
		return (rgb >> 16 & 0xE0) | (rgb >> 8 & 0xE0) >> 3 | (rgb & 0xC0) >> 6;
	}

	static int to565(int rgb) {
		return (rgb >> 19 & 0x1F) << 11 | (rgb >> 10 & 0x3F) << 5 | (rgb >> 3 & 0x1F);
	}

	/**
	 * 8 bits: a byte below 0xFE is a pixel; 0xFE, count (1 byte), pixel and 0xFF, count (2 bytes),
	 * pixel are runs. 16 bits: 2-byte pixels; 0xFFFF, count (2 bytes), pixel is a run.
	 */
	private void runLength(ByteArrayOutputStream s, Rectangle r, int bits) {
		int n = r.width * r.height;
		int[] px = new int[n];
		for (int i = 0; i < n; i++) {
			int rgb = screen.getRGB(r.x + i % r.width, r.y + i / r.width);
			px[i] = bits == 8 ? to332(rgb) : to565(rgb);
		}
		for (int i = 0; i < n;) {
			int run = 1;
			while (i + run < n && px[i + run] == px[i] && run < 65535) {
				run++;
			}
			int v = px[i];
			if (bits == 8) {
				if (run == 1 && v < 0xFE) {
					s.write(v);
				} else if (run <= 255) {
					s.write(0xFE);
					s.write(run);
					s.write(v);
				} else {
					s.write(0xFF);
					le16(s, run);
					s.write(v);
				}
			} else if (run == 1 && v != 0xFFFF) {
				le16(s, v);
			} else {
				le16(s, 0xFFFF);
				le16(s, run);
				le16(s, v);
			}
			i += run;
		}
	}

	/** Deflates the sections and sends them as chunks of at most 60000 bytes, one packet each. */
	private void sendStream(byte[] sections) throws IOException {
		deflater.setInput(sections);
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		byte[] buf = new byte[65536];
		int n;
		while ((n = deflater.deflate(buf, 0, buf.length, Deflater.SYNC_FLUSH)) > 0) {
			compressed.write(buf, 0, n);
		}
		byte[] all = compressed.toByteArray();
		for (int off = 0; off < all.length; off += 60000) {
			int len = Math.min(60000, all.length - off);
			ByteArrayOutputStream chunk = new ByteArrayOutputStream();
			le16(chunk, len);
			chunk.write(all, off, len);
			byte[] packet = FileSession.packet(210, 0, chunk.toByteArray());
			synchronized (screenOut) {
				screenOut.write(packet);
				screenOut.flush();
			}
		}
	}
}
