package ui.browser;

import javax.swing.JPanel;

/**
 * A FramePanel content kind that no menu opens.
 */
public final class UnlockPanel extends JPanel implements Refreshable {

	public UnlockPanel(FramePanel parent, int kind) {
	}

	@Override
	public final void refresh() {
	}
}
