package ui.browser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the about dialog when its window is closed.
 */
final class AboutWindowListener extends WindowAdapter {
    private AboutDialog dialog;


    AboutWindowListener(AboutDialog dialog) {

        this.dialog = dialog;
    }


    public final void windowClosing(WindowEvent windowevent) {

        this.dialog.dispose();
    }
}
