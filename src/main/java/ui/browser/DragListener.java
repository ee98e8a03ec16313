/*
 * Handles SWT mouse events for a UserInfoWindow so the user can drag its shell and use its close
 * button. The owner's dragOrigin holds the press point and is non-null only between a press and
 * the next release, which is what makes mouse moves drag.
 */
package ui.browser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class DragListener implements Listener {
	private UserInfoWindow owner;

	DragListener(final UserInfoWindow owner) {
		this.owner = owner;
	}
	@Override
	public final void handleEvent(final Event event) {
		// Action 처리
		switch (event.type) {

			case SWT.MouseMove:
				if (owner.dragOrigin != null) {
					// The point is mapped to display coordinates and the press offset is
					// subtracted so the grabbed spot stays under the cursor: a press at (10,5) and
					// a cursor at display (300,200) move the shell to (290,195).
					Point point = owner.display.map(owner.shell, null,
							event.x, event.y);
					owner.shell.setLocation(point.x - owner.dragOrigin.x, point.y
							- owner.dragOrigin.y);
				}
				break;
			case SWT.MouseDown:
				owner.dragOrigin = new Point(event.x, event.y);
				if (event.widget == owner.closeButton.label) {
					owner.closeButton.setPressed(true);
				}
				break;

			case SWT.MouseUp:
				owner.dragOrigin = null;
				// Cancel Drag

				// LABEL : Close button
				if ((event.widget == owner.closeButton.label)
						&& (owner.closeButton.hitTest(event.x, event.y))) {
					owner.shell.close();
					return;
				}
				break;
			case SWT.MouseEnter:
				if (event.widget == owner.closeButton.label) {
					owner.closeButton.setHovered();
				}
				break;
			case SWT.MouseExit:
				if (event.widget == owner.closeButton.label) {
					owner.closeButton.clearHover();
				}
				break;
			case SWT.Resize :
				System.out.println("resize");
				break;
		}
	}
}
