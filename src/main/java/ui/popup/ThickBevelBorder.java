package ui.popup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * This class implements a 3D bevel border with adjustable bottom and right
 * insets.
 * 
 * 
 */
public final class ThickBevelBorder extends AbstractBorder {
	/** Offset thickness for right border. */
	private int rightThickness;
	/** Offset thickness for bottom border. */
	private int bottomThickness;
	/** The insets object for this border (reusable). */
	private Insets insets;

	/**
	 * Standard constructor. Creates the border with specified offset thickness
	 * values.
	 * 
	 * @param bottomThickness - the thickness of the bottom border
	 * @param rightThickness - the thickness of the right border
	 */
	public ThickBevelBorder(int bottomThickness, int rightThickness) {
		this.bottomThickness = bottomThickness;
		this.rightThickness = rightThickness;
		// The insets are fixed at construction and the same instance is returned to every caller,
		// so a caller that mutates it changes it for all.
		insets = new Insets(0, 0, this.bottomThickness, this.rightThickness);
	}

	/**
	 * Returns the border offset insets object.
	 * 
	 * @param component - ignored
	 * 
	 * @return the border insets
	 */
	public final Insets getBorderInsets(Component component) {
		return insets;
	}

	/**
	 * Standard paintBorder implementation. Paints a bevel-look border from the
	 * origin to the given width and height.
	 * 
	 * @param component - ignored
	 * @param graphics - the graphical context to paint onto
	 * @param x - ignored
	 * @param y - ignored
	 * @param width - the width of the component's bounds
	 * @param height - the height of the component's bounds
	 */
	public final void paintBorder(Component component, Graphics graphics, int x, int y, int width,
			int height) {
		// Drawing ignores x and y and starts at the origin, so the border is correct only when
		// painted at 0,0.
		int p1x = width - 1; // bottom-right x
		int p1y = height - 1; // bottom-right y
		// paint the upper border in a bright color to simulate light reflection
		graphics.setColor(new Color(154, 228, 255));
		// draw the top side
		graphics.drawLine(0, 0, p1x, 0);
		// draw the left side
		graphics.drawLine(0, 0, 0, p1y);
		// paint the lower borders in a dark color to simulate shadow
		graphics.setColor(new Color(0, 77, 105));
		// draw the right side
		graphics.drawLine(p1x, 0, p1x, p1y);
		// draw the bottom side
		graphics.drawLine(0, p1y, p1x, p1y);
	}
}
