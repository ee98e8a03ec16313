/*
 * Maps the pointer position to a palette cell and stores its row and column in the dialog's
 * currentOffset, then repaints.
 */
package ui.popup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ColorGridMoveListener extends MouseMotionAdapter {
	private PopupDialog picker = null;

	ColorGridMoveListener(PopupDialog dialog) {
		this.picker = dialog;
	}

	public final void mouseMoved(MouseEvent e) {
		picker.autoColorHovered = false;

		// The band 6 < y < 31 is the auto-colour row; hovering it lights the band and selects grid
		// cell (2, 0).
		if (((e.getY() > 6) && (e.getY() < 31))) {
			picker.autoColorHovered = true;
			picker.currentOffset[0] = 2;
			picker.currentOffset[1] = 0;
		} else {
			for (int gridRow = 0; gridRow < 5; gridRow++) {
				for (int gridCol = 0; gridCol < 8; gridCol++) {
					// Hit boxes start 2 px before each swatch on a 22 by 23 px pitch, e.g. column
					// 1 spans 28 < x < 50 and row 0 spans 38 < y < 61; a point in no box leaves
					// currentOffset unchanged.
					if (((e.getX() > ((8 + (gridCol * 22)) - 2))
						&& (e.getX() < ((8 + (22 * (gridCol + 1))) - 2)))
						&& ((e.getY() > ((40 + (gridRow * 23)) - 2))
							&& (e.getY() < ((40 + (23 * (gridRow + 1))) - 2)))) {
						picker.currentOffset[0] = gridRow;
						picker.currentOffset[1] = gridCol;
					}
				}
			}
		}
		picker.repaint();
	}
}
