package ui.browser;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Timer;

import app.state.AppState;

/**
 * The navigator: the whole remote screen, scaled down, with the visible area as a frame
 * (ImagePanel) that can be dragged to scroll the screen view.
 */
public final class PreviewPanel extends JPanel implements Refreshable {

	private static final int WIDTH = 240;

	private final ImagePanel area = new ImagePanel();
	private final Timer repaints = new Timer(500, e -> {
		placeArea();
		repaint();
	});
	private float scale = 1.0f;

	public PreviewPanel(FramePanel parent) {
		super(null);
		Image image = AppState.getInstance().getViewer().view.getImage();
		scale = (float) WIDTH / image.getWidth(null);
		setSize(WIDTH, LayoutConstants.topOffset + (int) (image.getHeight(null) * scale));
		area.setImage(image);
		area.setScale(scale, scale);
		placeArea();
		add(area);
	}

	/** Places the frame over the part of the screen that the view shows. */
	private void placeArea() {
		Rectangle visible = AppState.getInstance().getViewer().view.getVisibleArea();
		Rectangle shown = new Rectangle(Math.round(visible.x * scale), Math.round(visible.y * scale), Math.round(visible.width * scale), Math.round(visible.height * scale));
		area.setViewRect(shown);
		area.setBounds(shown.x, LayoutConstants.topOffset + shown.y, shown.width, shown.height);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		repaints.start();
	}

	@Override
	public void removeNotify() {
		repaints.stop();
		super.removeNotify();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Image image = AppState.getInstance().getViewer().view.getImage();
		g.drawImage(image, 0, LayoutConstants.topOffset, getWidth(), getHeight() - LayoutConstants.topOffset, null);
	}

	@Override
	public final void refresh() {
		repaint();
	}
}
