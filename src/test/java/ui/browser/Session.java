package ui.browser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import decorder.scapDec.ScreenPanel;
import host.RemoteHost;
import ui.MenuButton;
import ui.ViewerFrame;

/** A viewer started as the program starts it, against the host stand-in on loopback. */
public final class Session {

	public final RemoteHost host;
	public ViewerFrame frame;

	public Session(BufferedImage screen, String codec, String launch) throws Exception {
		host = new RemoteHost(screen, codec);
		int port = host.start(0);
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame = (ViewerFrame) Class.forName("JavaViewerx").getMethod("start", String.class)
						.invoke(null, "host=127.0.0.1@port=" + port + launch);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		// a launch naming another port reaches no host's screen: there is none to wait for
		if (!launch.contains("@port=")) {
			waitFor(() -> find(ScreenPanel.class) != null);
		}
	}

	public static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? 0xC04000 : 0x2060A0);
			}
		}
		return img;
	}

	public static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !onEdt(done); i++) {
			Thread.sleep(50);
		}
	}

	private static boolean onEdt(BooleanSupplier check) throws Exception {
		boolean[] result = new boolean[1];
		SwingUtilities.invokeAndWait(() -> result[0] = check.getAsBoolean());
		return result[0];
	}

	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	public <T> T find(Class<T> type) {
		List<T> found = all(frame.getContentPane(), type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The content panel of the kind in an open dialog, or null. */
	public static <T> T dialogContent(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (w instanceof NavigatorDialog && w.isShowing()) {
				Object content = ((FramePanel) ((NavigatorDialog) w).getContentPane()).getContent();
				if (type.isInstance(content)) {
					return type.cast(content);
				}
			}
		}
		return null;
	}

	/** Chooses an item of a toolbar menu (1 to 5) and waits for the dialog it opens, if any. */
	public <T> T choose(int menu, int item, Class<T> opens) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ui.MainFrame main = frame.getMainPanel();
			ui.popup.ToolbarPopup[] menus = { main.logoPopup, main.button1Popup, main.button2Popup, main.button3Popup, main.button4Popup, main.button5Popup };
			((MenuButton) menus[menu].getComponents()[item]).doClick();
		});
		if (opens == null) {
			return null;
		}
		waitFor(() -> dialogContent(opens) != null);
		return dialogContent(opens);
	}

	public static void click(Component c, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** The screen as the viewer shows it, from its top left. */
	public BufferedImage shown(int w, int h) throws Exception {
		BufferedImage shown = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> find(ScreenPanel.class).paint(shown.getGraphics()));
		return shown;
	}

	public void close() throws Exception {
		host.stop();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
