import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.state.AppState;
import ui.AnimatedPanel;
import ui.LeftTexturePanel;
import ui.MenuButton;
import ui.RightTexturePanel;
import ui.StatusBar;
import ui.ViewerFrame;
import ui.browser.Session;

class JavaViewerxTest {

	@Test
	void startOpensTheWindowWithItsPartsShowsAFailedConnectionAndDraggingTheStatusBarMovesIt() throws Exception {
		ViewerFrame[] frame = new ViewerFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = JavaViewerx.start("host=127.0.0.1@port=99999@room_id=42@user_name=ann"));
		ViewerFrame f = frame[0];
		assertTrue(f.isShowing());
		assertEquals(f, AppState.getInstance().getFrame());
		assertEquals("42", AppState.getInstance().getSessionInfo().roomId);
		assertEquals(1, Session.all(f.getContentPane(), LeftTexturePanel.class).size());
		assertEquals(1, Session.all(f.getContentPane(), RightTexturePanel.class).size());
		assertEquals(1, Session.all(f.getContentPane(), AnimatedPanel.class).size());
		assertEquals(6, Session.all(f.getContentPane(), MenuButton.class).size());
		StatusBar bar = Session.all(f.getContentPane(), StatusBar.class).get(0);
		assertEquals(bar, AppState.getInstance().getStatusBar());

		SwingUtilities.invokeAndWait(() -> {
			Point before = f.getLocation();
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 10, 1, false));
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, 0, 130, 25, 1, false));
			assertEquals(new Point(before.x + 30, before.y + 15), f.getLocation());
		});
		// no port can be reached: the status bar tells so
		java.util.function.BooleanSupplier failureShown = () -> Session.all(bar, javax.swing.JLabel.class).stream()
				.anyMatch(l -> "Connection failed".equals(l.getText()));
		Session.waitFor(failureShown);
		SwingUtilities.invokeAndWait(() -> assertTrue(failureShown.getAsBoolean()));
		SwingUtilities.invokeAndWait(f::dispose);
	}
}
