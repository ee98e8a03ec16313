package ui.browser;

import javax.swing.JPanel;

/**
 * A FramePanel content kind that no menu opens.
 */
public final class ToolPanel extends JPanel implements Refreshable {

	public ToolPanel(FramePanel parent) {
	}

	@Override
	public final void refresh() {
	}
}
