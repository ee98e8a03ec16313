/*
 * Opens the ratio dialog from toolbar menu 3, stores a new AntiAlias preference and then calls
 * handlePreferences. It checks that the open dialog is hidden and that the window manager no
 * longer holds one.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.state.AppState;
import ui.browser.ControlPanel;
import ui.browser.Session;

class AppMenuHandlerTest {

	@Test
	void preferencesCloseTheOpenDialogAndReloadTheViewSettings() throws Exception {
		Session session = new Session(Session.image(320, 240), "Jex", "");
		try {
			session.choose(3, 1, ui.browser.RatioPanel.class);
			javax.swing.JDialog dialog = AppState.getInstance().getWindowManager().getDialog();
			// The preference is written before the call, so reloading the settings has a changed
			// value to pick up.
			Preferences.userNodeForPackage(ControlPanel.class).putBoolean("AntiAlias", false);
			SwingUtilities.invokeAndWait(() -> new AppMenuHandler(session.frame.getMainPanel()).handlePreferences(null));
			assertFalse(dialog.isShowing());
			assertNull(AppState.getInstance().getWindowManager().getDialog());
		} finally {
			session.close();
		}
	}
}
