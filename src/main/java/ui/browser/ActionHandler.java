package ui.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On a change of network, switches between the quality slider and its description.
 */
final class ActionHandler implements ActionListener {

	private ControlPanel owner;

	ActionHandler(ControlPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.updateColorLabel();
	}
}
