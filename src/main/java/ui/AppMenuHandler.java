/*
 * Connects the macOS application menu's About, Preferences and Quit items to the main frame.
 * register builds one handler around a MainFrame and installs that same instance for all three
 * items. About shows a version dialog, Preferences closes the navigator dialog before reloading
 * preferences, and Quit saves through the frame before letting the quit go ahead.
 */
package ui;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.PreferencesHandler;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

import javax.swing.JOptionPane;

import app.state.AppState;
import ui.browser.NavigatorDialog;

final class AppMenuHandler implements AboutHandler, PreferencesHandler, QuitHandler {

	private MainFrame mainFrame;

	
	AppMenuHandler(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	/** Makes a handler the About, Preferences and Quit handler of the macOS application menu. */
	static void register(MainFrame mainFrame) {
		AppMenuHandler handler = new AppMenuHandler(mainFrame);
		com.apple.eawt.Application application = com.apple.eawt.Application.getApplication();
		application.setAboutHandler(handler);
		application.setPreferencesHandler(handler);
		application.setQuitHandler(handler);
	}



	@Override
	public final void handleAbout(AppEvent.AboutEvent e) {
		System.out.println("version menu");
		String message = null;
		// The message text is built only when the run level is 0; at any other level the dialog is
		// passed a null message.
		if (AppState.runLevel == 0) {
			message = "\nRemoteCall Viewer\n\n\n"
					+"\nVersion "
					+ this.mainFrame.version
					+ " \n\nCopyright © 2004~2017 Example Software Co., Ltd. ALL RIGHTS RESERVED.";
		}
		JOptionPane.showMessageDialog(this.mainFrame.display, message,
				"Version", JOptionPane.PLAIN_MESSAGE, AppState.getInstance().getIconLoader()
						.systemFlashIconAlt);
	}

	@Override
	public final void handlePreferences(AppEvent.PreferencesEvent e) {
		System.out.println("preferences menu");
		// The dialog is closed only when the window manager holds one and its visible mode is not
		// 999; the cast requires that dialog to be a NavigatorDialog.
		if ((AppState.getInstance().getWindowManager().getDialog() != null)
				&& (((NavigatorDialog) AppState.getInstance()
						.getWindowManager().getDialog()).getVisibleMode() != 999)) {
			((NavigatorDialog) AppState.getInstance().getWindowManager()
					.getDialog()).close();
		}

		this.mainFrame.reloadPreferences();
	}

	@Override
	public final void handleQuitRequestWith(AppEvent.QuitEvent e, QuitResponse response) {
		System.out.println("quit menu");
		// performQuit is reached only after saveAndExit returns, so saving comes before the system
		// is told to quit.
		this.mainFrame.saveAndExit();
		response.performQuit();
	}
}
