import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import decorder.scapDec.DrawingPanel;
import decorder.scapDec.ScreenPanel;
import host.RemoteHost;
import ui.MenuButton;
import ui.ViewerFrame;
import ui.popup.PopupDialog;
import ui.popup.ThicknessPopup;
import ui.popup.ToolbarPopup;

class DrawingTest {

	RemoteHost host;
	ViewerFrame frame;

	@BeforeEach
	void start() throws Exception {
		BufferedImage white = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		white.getGraphics().fillRect(0, 0, 320, 240);
		host = new RemoteHost(white, "Jex");
		int port = host.start(0);
		SwingUtilities.invokeAndWait(() -> frame = JavaViewerx.start("host=127.0.0.1@port=" + port));
		for (int i = 0; i < 50 && ScreenTest.find(frame.getContentPane(), ScreenPanel.class) == null; i++) {
			Thread.sleep(100);
		}
	}

	@AfterEach
	void stop() throws Exception {
		host.stop();
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	static <T> T window(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isVisible()) {
				return type.cast(w);
			}
		}
		return null;
	}

	static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Releases the mouse on a draw menu item until its popup shows. The menu may have closed on a focus change: it is opened again, as a user does. */
	<T> T popup(ToolbarPopup menu, Component item, Class<T> type) throws Exception {
		ui.browser.Session.waitFor(() -> {
			if (window(type) == null) {
				if (!menu.isVisible() || menu.getHeight() == 0) {
					ui.browser.Session.all(frame.getContentPane(), MenuButton.class).get(2).doClick();
				} else {
					mouse(item, MouseEvent.MOUSE_RELEASED, 5, 5);
				}
			}
			return window(type) != null;
		});
		return window(type);
	}

	/** Chooses a pen from the draw menu, blue from the colour popup and 5 px from the thickness popup. */
	void choosePen(int mode) throws Exception {
		ToolbarPopup menu = frame.getMainPanel().button2Popup;
		Component[] items = menu.getComponents();
		PopupDialog colors = popup(menu, items[6], PopupDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			mouse(colors, MouseEvent.MOUSE_MOVED, 127, 72);
			mouse(colors, MouseEvent.MOUSE_CLICKED, 127, 72);
		});
		ThicknessPopup widths = popup(menu, items[5], ThicknessPopup.class);
		SwingUtilities.invokeAndWait(() -> {
			mouse(widths, MouseEvent.MOUSE_MOVED, 50, 90);
			mouse(widths, MouseEvent.MOUSE_CLICKED, 50, 90);
			((MenuButton) items[mode]).doClick();
		});
	}

	/** Presses at the first point, drags through the others and releases at the last. */
	void stroke(int... xy) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DrawingPanel pen = ui.browser.Session.all(frame.getContentPane(), DrawingPanel.class).get(0);
			assertTrue(pen.isShowing());
			mouse(pen, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
			for (int i = 2; i < xy.length; i += 2) {
				mouse(pen, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
			}
			mouse(pen, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
		});
		for (int i = 0; i < 50 && host.lastMessage(212, 0) == null; i++) {
			Thread.sleep(100);
		}
	}

	int shownAt(int x, int y) throws Exception {
		int[] rgb = new int[1];
		for (int i = 0; i < 50 && rgb[0] != 0x0000FF; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				BufferedImage shown = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
				ScreenTest.find(frame.getContentPane(), ScreenPanel.class).paint(shown.getGraphics());
				rgb[0] = shown.getRGB(x, y) & 0xFFFFFF;
			});
		}
		return rgb[0];
	}

	@Test
	void freehandStrokeIsSentWithEveryPointAndComesBackDrawnOnTheScreen() throws Exception {
		choosePen(0);
		stroke(20, 20, 40, 30, 60, 50);
		// mode 0, blue as red, green, blue, 0, width 5, flags, then each point as two LE shorts
		assertArrayEquals(new byte[] { 0, 0, 0, (byte) 255, 0, 5, 0, 20, 0, 20, 0, 40, 0, 30, 0, 60, 0, 50, 0 }, host.lastMessage(212, 0));
		assertEquals(0x0000FF, shownAt(40, 30));
	}

	@Test
	void shapeIsSentAsItsStartAndEndPointOnly() throws Exception {
		choosePen(2);
		stroke(100, 80, 150, 90, 130, 120, 200, 160);
		assertArrayEquals(new byte[] { 2, 0, 0, (byte) 255, 0, 5, 0, 100, 0, 80, 0, (byte) 200, 0, (byte) 160, 0 }, host.lastMessage(212, 0));
		assertEquals(0x0000FF, shownAt(150, 80));
	}
}
