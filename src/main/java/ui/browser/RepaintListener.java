/*
 * Redraws the UserInfoWindow's double-buffered background on each event it is registered for,
 * which in UserInfoWindow is the container's resize.
 */
package ui.browser;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class RepaintListener implements Listener {
	private UserInfoWindow owner;

	RepaintListener(final UserInfoWindow owner) {
		this.owner = owner;
	}
	@Override
	public final void handleEvent(final Event event) {
		owner.paint();
	}
}
