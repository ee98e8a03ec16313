package ui.tooltip;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.Timer;

/**
 * This class implements a component hover tooltip. It provides a timer, which
 * checks the last mouse move and, if the mouse has not moved for 1 second,
 * shows up the tooltip if it has text.
 * 
 *
 */
public final class ToolTipHoverTimer extends MouseMotionAdapter implements ActionListener {
	/** Last known mouse position. */
	private int mouseX = -1, mouseY = -1;
	/** Timer firing once per second. */
	private Timer timer;
	/** Flag indicating the mouse has been moved. */
	private boolean moved = false;
	/** Timer ticks until the tooltip is hidden again. */
	private int countdown = 0;
	/** The tooltip shown when the mouse rests. */
	private JToolTip tip = new JToolTip();

	/**
	 * Set up the event timer object.
	 */
	public ToolTipHoverTimer(JPanel panel) {

		// The timer starts here and never stops, so it keeps firing every second for as long as
		// the panel lives. The tip shows the panel's tooltip text, inside the panel.
		panel.addMouseMotionListener(this);
		tip.setTipText(panel.getToolTipText());
		panel.add(tip);
		tip.setVisible(false);

		timer = new Timer(1000, this);
		timer.start();
	}

	/**
	 * Override for mouseMoved(). Records the mouse position and hides the
	 * tooltip, if shown.
	 * 
	 * @param mouseEvent - an mouseEvent describing the details of the event
	 */
	public final void mouseMoved(MouseEvent mouseEvent) {
		moved = true;
		// A value of -1 marks the tip as not yet shown, so the next quiet tick after movement
		// shows it again.
		countdown = -1;
		mouseX = mouseEvent.getX();
		mouseY = mouseEvent.getY();
		if (tip.isVisible()) {
			tip.setVisible(false);
			// The parent is repainted because the tip is drawn inside it and would otherwise leave
			// a stale image behind.
			tip.getParent().repaint();
		}
	}

	/**
	 * Public method to handle action events for the timer.
	 * 
	 * @param actionEvent - the actionEvent describing details of the event
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		// The moved flag is cleared on this tick, so the tip appears at the earliest on the tick
		// after that, which is one to two seconds after the last move.
		if (moved || countdown == 0 || tip.getTipText() == null) {
			// if the mouse has moved or no text, hide tooltip
			if (tip.isVisible()) {
				tip.setVisible(false);
			}
			moved = false;
		} else {
			// The mouse stopped moving some time ago. Show the tooltip, if it
			// has not already been shown.
			System.out.println(tip.getTipText());
			if (countdown < 0) {
				// The tip stays up for four ticks: it is shown at countdown 4 and hidden once the
				// countdown reaches 0, about four seconds later.
				countdown = 4;
				tip.setVisible(true);
				Dimension dimension = tip.getPreferredSize();
				// The tip is placed 20 pixels below the pointer, in the panel's coordinates.
				tip.setBounds(mouseX, mouseY + 20, dimension.width, dimension.height);
			}
			countdown--;
		}
	}
}
