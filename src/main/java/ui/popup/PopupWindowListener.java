package ui.popup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class handles the events generated when the popup dialog gets
 * activated or deactivated.
 * 
 * 
 * 
 */
final class PopupWindowListener extends WindowAdapter {
	/** Reference to the popup frame this is made for. */
	private PopupDialog dialog;

	/**
	 * Creates a new window listener for the given popup frame.
	 * 
	 * @param dialog
	 *            the popup dialog for which this component is made
	 */
	PopupWindowListener(PopupDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/**
	 * Implementation of windowDeactivated().
	 * 
	 * @param windowEvent
	 *            - the WindowEvent object describing details of the event
	 * 
	 */
	public final void windowDeactivated(WindowEvent windowEvent) {
		// close the popup
		if (this.dialog.isVisible()) {
			// The popup hides itself whenever it loses focus.
			this.dialog.setVisible(false);
		}
		// unless asked to stay open, hide the owning dialog as well
		if (this.dialog.stayOpen != true) {
			// A cleared stayOpen flag makes focus loss close the owner too; a handler must set it
			// to true before focus moves to keep the owner open.
			this.dialog.owner.hideDialog();
		}
	}

	/**
	 * Implementation of windowActivated().
	 * 
	 * @param windowEvent
	 *            the windowEvent object describing details of the event
	 * 
	 */
	public final void windowActivated(WindowEvent windowEvent) {
		// clear the stay-open flag
		this.dialog.stayOpen = false;
		// restore the drawing offset from the saved one
		this.dialog.currentOffset[0] = this.dialog.savedOffset[0];
		// Every activation resets the current offset from the saved value, so any change to
		// currentOffset lasts only until the window is next activated.
		this.dialog.currentOffset[1] = this.dialog.savedOffset[1];
	}
}
