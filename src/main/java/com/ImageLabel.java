/*
 * A Swing label that paints a strip of one image at a fixed width and repaints when the mouse
 * enters, leaves, is pressed or is released. The constructor registers the label as its own mouse
 * and motion listener.
 */
package com;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;

public final class ImageLabel extends JLabel implements MouseListener, MouseMotionListener {

	private int startX;

	private int startY;

	private int endX;

	private Image image;

	private int frame;

	private static final int ORIGIN = 0;

	private int width = 0;

	private boolean hovered;

	private boolean pressed;

	private ImageLabel(Image image, int width) {
		this.image = image;
		this.width = width;
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * Calling this after construction registers the same listeners again, so each mouse event
	 * would be handled twice.
	 */
	private void registerListeners() {
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	private static void reserved() {
	}

	/**
	 * Source x runs from 40 to width and is stretched onto destination 0 to width, so with width
	 * 100 columns 40 to 100 fill 0 to 100. super.paintComponent is not called, so label text and
	 * background are not drawn.
	 */
	public final void paintComponent(final Graphics g) {
		final Graphics2D g2D = (Graphics2D) g;

		g2D.drawImage(image, ORIGIN, ORIGIN, width, image.getHeight(null), 40, ORIGIN, width,
				image.getHeight(null), null);
	}

	private void repaintHover() {
		this.repaint();
	}

	private void repaintPress() {
		this.repaint();
	}

	private void repaintDrag() {
		this.repaint();
	}

	public final void mouseClicked(final MouseEvent mouseevent) {
	}

	public final void mouseEntered(final MouseEvent mouseevent) {
		repaint();
	}

	public final void mouseExited(final MouseEvent mouseevent) {
		repaint();
	}

	public final void mousePressed(final MouseEvent event) {
		repaint();
	}

	public final void mouseReleased(final MouseEvent event) {
		repaint();
	}

	public final void mouseDragged(final MouseEvent mouseevent) {
	}

	public final void mouseMoved(final MouseEvent mouseevent) {
	}
}
