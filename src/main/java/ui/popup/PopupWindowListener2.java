/*
 * Hides the toolbar popup when its window loses activation, unless the thickness or the color
 * child dialog is showing. This keeps the toolbar open while focus moves into either child popup.
 */
package ui.popup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PopupWindowListener2 extends WindowAdapter {

	private ToolbarPopup owner = null;

	PopupWindowListener2(ToolbarPopup dialog) {
		owner = dialog;
	}

	public final void windowDeactivated(WindowEvent windowevent) {
		if (!owner.thicknessDialog.isVisible() && !owner.colorDialog.isVisible()) {
			System.out.println("windowDeactivated(WindowEvent windowevent)");
			owner.hideDialog();
		}
	}
}
