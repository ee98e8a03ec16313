/*
 * Picks the thickness row under the pointer. Rows are 20 px tall starting at y=5, so y=47 falls in
 * row 2 and gives thickness 3, and outside y 5–184 the previous value stays.
 */
package ui.popup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ThicknessMoveListener extends MouseMotionAdapter {
	private ThicknessPopup owner = null;

	ThicknessMoveListener(ThicknessPopup popup) {
		owner = popup;
	}

	public final void mouseMoved(MouseEvent me) {
		for (int i = 0; i < 9; i++) {
			if (me.getY() >= 5 + (i * 20) && me.getY() < 5 + (20 * (i + 1))) {
				owner.thickness = i + 1;
			}
		}
		owner.repaint();
	}
}
