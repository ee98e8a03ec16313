import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import decorder.scapDec.ScreenPanel;
import ui.ViewerFrame;

/** Tile branches the host stand-in does not send, in a stream written by hand. */
class JexTileBranchesTest {

	static void le16(ByteArrayOutputStream s, int... values) {
		for (int v : values) {
			s.write(v);
			s.write(v >> 8);
		}
	}

	static void bytes(ByteArrayOutputStream s, int... values) {
		for (int v : values) {
			s.write(v);
		}
	}

	/** Serves the sections as one screen packet to the first viewer that connects. */
	static int serve(byte[] sections) throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (ServerSocket ss = server; Socket s = ss.accept()) {
				new DataInputStream(s.getInputStream()).readFully(new byte[8]);
				Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
				deflater.setInput(sections);
				byte[] chunk = new byte[65536];
				int n = deflater.deflate(chunk, 0, chunk.length, Deflater.SYNC_FLUSH);
				ByteArrayOutputStream packet = new ByteArrayOutputStream();
				le16(packet, 210, n + 4, 0, 0, n);
				packet.write(chunk, 0, n);
				s.getOutputStream().write(packet.toByteArray());
				Thread.sleep(5000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		return server.getLocalPort();
	}

	@Test
	void overlayRunsAndTheColourCacheDrawWhatTheStreamSays() throws Exception {
		int grey = 0x808080, red = 0xFF0000, blue = 0x0000FF, a = 0x10A020, b = 0xF0F0F0, c = 0x604020;
		BufferedImage flat = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = flat.getGraphics();
		g.setColor(new java.awt.Color(grey));
		g.fillRect(0, 0, 16, 16);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(flat, "jpg", jpeg);

		ByteArrayOutputStream s = new ByteArrayOutputStream();
		bytes(s, 'S', 24);
		le16(s, 0, 0, 0, 64, 16);
		bytes(s, 'J', 0);
		le16(s, 1, 0, 0, 64, 16, jpeg.size());
		jpeg.writeTo(s);
		// tile 0: JPEG with an overlay of two new colours; horizontal runs in red, vertical in blue;
		// the rectangle counts are given by the 0xFF fill escape
		bytes(s, 0xFF, 2, 0x03, 0xFF, 0, 0, 0, 0, 0xFF, 0, 0, 2, 0, 0, 2, 0xFF, 0, 2);
		bytes(s, 0x00, 0x31, 0x20, 0x05, 0x12, 0x08);
		// tile 1: two new colours, left half a, right half b
		bytes(s, 2, 0x03, 0x10, 0xA0, 0x20, 0xF0, 0xF0, 0xF0);
		for (int row = 0; row < 16; row++) {
			bytes(s, 0x00, 0xFF);
		}
		// tile 2: c is new, a comes from cache slot 0; c takes slot 2, a's slot being in use
		bytes(s, 2, 0x01, 0x60, 0x40, 0x20, 0);
		for (int row = 0; row < 16; row++) {
			bytes(s, row % 2 == 0 ? 0x00 : 0xFF, row % 2 == 0 ? 0x00 : 0xFF);
		}
		// tile 3: solid, from cache slot 2
		bytes(s, 0x81, 2);

		int port = serve(s.toByteArray());
		ViewerFrame[] frame = new ViewerFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = JavaViewerx.start("host=127.0.0.1@port=" + port));
		BufferedImage shown = new BufferedImage(64, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 50 && (shown.getRGB(63, 15) & 0xFFFFFF) != c; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				ScreenPanel panel = ScreenTest.find(frame[0].getContentPane(), ScreenPanel.class);
				if (panel != null && panel.isShowing()) {
					panel.paint(shown.getGraphics());
				}
			});
		}
		SwingUtilities.invokeAndWait(frame[0]::dispose);

		int[][] expected = new int[16][64];
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				expected[y][x] = grey;
				expected[y][16 + x] = x < 8 ? a : b;
				expected[y][32 + x] = y % 2 == 0 ? c : a;
				expected[y][48 + x] = c;
			}
		}
		expected[0][0] = expected[0][1] = red;
		for (int x = 0; x < 4; x++) {
			expected[2][x] = red;
		}
		expected[0][5] = expected[1][5] = expected[2][5] = blue;
		expected[0][8] = expected[1][8] = blue;
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 64; x++) {
				int got = shown.getRGB(x, y) & 0xFFFFFF;
				if (expected[y][x] == grey) {
					assertTrue(Math.abs((got & 0xFF) - 0x80) < 6, "pixel " + x + "," + y);
				} else {
					assertEquals(expected[y][x], got, "pixel " + x + "," + y);
				}
			}
		}
	}
}
