package ui.popup;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

final class GreenButton extends JButton {
	private ToolbarPanel owner;

	GreenButton(ToolbarPanel owner) {
	}

	/**
	 * The custom paint method for the button object. Fills the button with
	 * green and draws a white inner outline.
	 * 
	 * @param graphics - the graphical context to paint onto
	 * 
	 */
	public final void paintComponent(Graphics graphics) {
		// Paints over the whole area without calling super, so no look-and-feel button face or
		// text is drawn.
		graphics.setColor(new Color(0, 102, 0));
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(new Color(255, 255, 255));
		// The white outline sits one pixel inside every edge.
		graphics.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
	}
}
