/*
 * Commits the hovered line thickness on a click: it sets toolbar button 5's point size and the
 * drawing panel's stroke width, records the value as the default, and hides the popup if it is
 * showing.
 */
package ui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.state.AppState;
import ui.MenuButton;

final class ThicknessClickListener extends MouseAdapter {
	private ThicknessPopup owner = null;

	ThicknessClickListener(ThicknessPopup popup) {
		owner = popup;
	}

	public final void mouseClicked(MouseEvent me) {
		owner.selectionMade = true;
		MenuButton thickButton = (MenuButton) owner.parentDialog.getComponents()[5];
		thickButton.setPointSize(owner.thickness);
		thickButton.repaint();

		AppState.getInstance().getDrawingPanel().setStrokeWidth((char) owner.thickness);

		owner.defaultThickness = owner.thickness;
		if (owner.isVisible()) {
			owner.setVisible(false);
		}
	}
}
