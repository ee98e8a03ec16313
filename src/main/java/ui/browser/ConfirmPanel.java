package ui.browser;

import javax.swing.JPanel;

/**
 * A FramePanel content kind that no menu opens.
 */
public final class ConfirmPanel extends JPanel implements Refreshable {

	public ConfirmPanel(FramePanel parent, int sessionId) {
	}

	@Override
	public final void refresh() {
	}
}
