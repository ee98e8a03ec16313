/*
 * A panel that sets a black background in its helpers and implements ComponentListener; of its
 * listener callbacks, only the resize callback does anything, printing a line to standard output.
 */
package ui.browser;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public final class BlackPanel extends JPanel implements ComponentListener {
    private void initialize() {
        this.setBackground(Color.BLACK);

    }

    private void configureBlack() {
        this.setBackground(Color.BLACK);
    }

    private static void reset() {
    }

    public final void componentHidden(ComponentEvent componentevent) {
    }

    public final void componentMoved(ComponentEvent componentevent) {
    }

    public final void componentResized(ComponentEvent componentevent) {
        System.out.println("componentListener");
    }

    public final void componentShown(ComponentEvent componentevent) {
    }
}
