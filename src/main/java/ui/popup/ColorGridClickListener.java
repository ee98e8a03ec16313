/*
 * Commits the hovered palette cell on a click: its colour becomes toolbar button 5's overlay and
 * the drawing panel's RGB colour, then the offset is saved and the popup hides.
 */
package ui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.state.AppState;
import ui.MenuButton;

final class ColorGridClickListener extends MouseAdapter {
	private PopupDialog picker = null;

	ColorGridClickListener(PopupDialog dialog) {
		this.picker = dialog;
	}

	public final void mouseClicked(MouseEvent e) {
		picker.stayOpen = true;
		MenuButton thickButton = (MenuButton) picker.owner.getComponents()[5];
		thickButton.setOverlayColor(picker.colorGrid[(picker.currentOffset[0])][(picker.currentOffset[1])]);
		thickButton.repaint();
		AppState.getInstance().getDrawingPanel()
			.setColor(picker.colorGrid[(picker.currentOffset[0])][(picker.currentOffset[1])].getRGB());
		// Copying both indexes keeps the last committed cell separate from currentOffset, which
		// keeps changing as the pointer hovers.
		picker.savedOffset[0] = picker.currentOffset[0];
		picker.savedOffset[1] = picker.currentOffset[1];
		picker.hidePopup();
	}
}
