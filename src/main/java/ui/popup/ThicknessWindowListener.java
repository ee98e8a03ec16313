/*
 * Manages the thickness popup across activation. Activation clears selectionMade and resets the
 * hovered value to the last committed thickness. Deactivation hides the popup, and also hides the
 * parent toolbar when no thickness was clicked.
 */
package ui.popup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ThicknessWindowListener extends WindowAdapter {

	private ThicknessPopup owner = null;

	ThicknessWindowListener(ThicknessPopup popup) {
		owner = popup;
	}

	public final void windowDeactivated(WindowEvent we) {
		if (owner.isVisible()) {
			owner.setVisible(false);
		}
		// Clicking elsewhere without choosing closes both windows, while choosing a thickness
		// leaves the toolbar open.
		if (owner.selectionMade == false) {
			owner.parentDialog.hideDialog();
		}
	}

	public final void windowActivated(WindowEvent we) {
		owner.selectionMade = false;
		owner.thickness = owner.defaultThickness;
	}
}
