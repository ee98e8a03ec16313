/*
 * Builds two 320x240 pictures and serves each through a RemoteHost with the named codec. The
 * viewer is started against that host, and its ScreenPanel is painted into an image again and
 * again until a pixel check passes or the tries run out. The Zip test demands every pixel exact
 * and six acknowledgements. The Jex test demands exact pixels on tiles of at most 32 colours and
 * only a bounded mean error on the others.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import decorder.scapDec.ScreenPanel;
import host.RemoteHost;
import ui.ViewerFrame;

class ScreenTest {

	/** Colours whose parts are multiples of 0x40 pass 8-bit and 16-bit pixels unchanged. */
	static BufferedImage zipImage() {
		BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 320; x++) {
				int rgb;
				// The first 10 rows of each 80-row band are one flat colour, the left half is a
				// 4-pixel checker and the right half is a gradient.
				if (y % 80 < 10) {
					rgb = 0x4080C0;
				} else if (x < 160) {
					rgb = (x / 4 + y / 4) % 2 == 0 ? 0xC04000 : 0x0080C0;
				} else {
					// Each channel is masked to a multiple of 0x40. For example, x=170, y=20 gives
					// 680&0xC0=0x80, 80&0xC0=0x40 and 380&0xC0=0x40, so the pixel is 0x804040.
					rgb = (x * 4 & 0xC0) << 16 | (y * 4 & 0xC0) << 8 | ((x + y) * 2 & 0xC0);
				}
				img.setRGB(x, y, rgb);
			}
		}
		return img;
	}

	/** Solid tiles, two- and five-colour tiles, and a smooth gradient with sharp marks. */
	static BufferedImage jexImage() {
		BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		int[] stripes = { 0x000000, 0x404040, 0x808080, 0xC0C0C0, 0x20A040 };
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 320; x++) {
				int rgb;
				if (x >= 160) {
					// Yellow marks 2 columns wide every 37 columns, over a sine and cosine
					// gradient, give these tiles far more than 32 colours.
					rgb = x % 37 < 2 ? 0xFFFF00 : (int) (128 + 100 * Math.sin(x / 11.0)) << 16 | (int) (128 + 100 * Math.cos(y / 9.0)) << 8 | (x + y) % 256;
				} else if (y < 64) {
					rgb = x < 96 ? 0xC04000 : 0x2060A0;
				} else if (y < 128) {
					rgb = (x / 2 + y / 2) % 2 == 0 ? 0xE0E040 : 0x0080C0;
				} else if (y < 144 && x < 16) {
					rgb = 0xE0E040;
				} else {
					// The five stripe colours repeat along diagonals, giving tiles of up to five
					// colours.
					rgb = stripes[(x / 3 + y / 5) % 5];
				}
				img.setRGB(x, y, rgb);
			}
		}
		return img;
	}

	static <T> T find(java.awt.Container root, Class<T> type) {
		// Returns the first match in depth-first order, or null when the tree holds none.
		return ui.browser.Session.all(root, type).stream().findFirst().orElse(null);
	}

	/** Starts the viewer against the host and waits until its screen passes the check. */
	static boolean showsScreen(RemoteHost host, Predicate<BufferedImage> check) throws Exception {
		int port = host.start(0);
		ViewerFrame[] frame = new ViewerFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = JavaViewerx.start("host=127.0.0.1@port=" + port));
		boolean ok = false;
		try {
			// Up to 100 tries 100 ms apart, about ten seconds, before giving up with false.
			for (int i = 0; i < 100 && !ok; i++) {
				Thread.sleep(100);
				BufferedImage shown = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
				SwingUtilities.invokeAndWait(() -> {
					ScreenPanel panel = find(frame[0].getContentPane(), ScreenPanel.class);
					// Before the panel is shown nothing is painted, so the black image fails the
					// check and the loop tries again.
					if (panel != null && panel.isShowing()) {
						panel.paint(shown.getGraphics());
					}
				});
				ok = check.test(shown);
			}
		} finally {
			// Runs even when the check or a wait throws, so the host and the window never outlive
			// the test.
			host.stop();
			SwingUtilities.invokeAndWait(frame[0]::dispose);
		}
		return ok;
	}

	@Test
	void zipScreenShowsThePngExactlyAndEachRectangleIsAcknowledged() throws Exception {
		BufferedImage png = zipImage();
		RemoteHost host = new RemoteHost(png, "Zip");
		assertTrue(showsScreen(host, shown -> {
			for (int y = 0; y < 240; y++) {
				for (int x = 0; x < 320; x++) {
					if ((shown.getRGB(x, y) & 0xFFFFFF) != (png.getRGB(x, y) & 0xFFFFFF)) {
						return false;
					}
				}
			}
			return true;
		}));
		// three stripes of 80 rows, each sent as rectangles of 64 and 16 rows
		assertEquals(6, host.acknowledgements());
	}

	@Test
	void jexScreenShowsSolidAndPaletteTilesExactlyAndJpegTilesClosely() throws Exception {
		BufferedImage png = jexImage();
		assertTrue(showsScreen(new RemoteHost(png, "Jex"), shown -> {
			for (int ty = 0; ty < 240; ty += 16) {
				for (int tx = 0; tx < 320; tx += 16) {
					Set<Integer> colors = new HashSet<>();
					long error = 0;
					for (int y = ty; y < ty + 16; y++) {
						for (int x = tx; x < tx + 16; x++) {
							int a = png.getRGB(x, y), b = shown.getRGB(x, y);
							colors.add(a & 0xFFFFFF);
							error += Math.abs((a >> 16 & 0xFF) - (b >> 16 & 0xFF)) + Math.abs((a >> 8 & 0xFF) - (b >> 8 & 0xFF)) + Math.abs((a & 0xFF) - (b & 0xFF));
						}
					}
					// A tile of 32 colours or fewer must match exactly. A tile with more colours
					// passes while the summed channel error divided by its 256 pixels is at most
					// 48, so a total of 12,544 gives 49 and fails.
					if (colors.size() <= 32 ? error != 0 : error / 256 > 48) {
						return false;
					}
				}
			}
			return true;
		}));
	}
}
