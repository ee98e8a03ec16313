/*
 * Attached to BrowserPanel's browser: a press or click shows the loading panel and hides the
 * browser, and the browser stays hidden until BrowserEventListener's downloadCompleted reverses
 * both.
 */
package ui.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * mouse listener
 */
final class PanelMouseListener extends MouseAdapter {
    private BrowserPanel panel;

    PanelMouseListener(final BrowserPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        panel.loadingPanel.setVisible(true);
        panel.browser.setVisible(false);
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        panel.loadingPanel.setVisible(true);
        panel.browser.setVisible(false);
    }
}
