package ui.popup;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * An etched vertical line between groups of popup buttons. Its name "pane" keeps it out of the
 * button loops.
 */
final class XSeperator extends JComponent {

	XSeperator() {
		setName("pane");
		setPreferredSize(new Dimension(6, 26));
	}

	public final void paintComponent(Graphics g) {
		g.setColor(new Color(0, 77, 105));
		g.drawLine(2, 2, 2, getHeight() - 3);
		g.setColor(new Color(154, 228, 255));
		g.drawLine(3, 2, 3, getHeight() - 3);
	}
}
