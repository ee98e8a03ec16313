package ui.popup;

import javax.swing.JButton;

/**
 * The last button of the ToolbarPanel.
 */
final class ToolbarButton extends JButton {

	private ToolbarPanel owner;

	ToolbarButton(ToolbarPanel owner) {
		this.owner = owner;
	}
}
