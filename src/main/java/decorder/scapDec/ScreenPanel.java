package decorder.scapDec;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.prefs.Preferences;

import decorder.core.ShortRect;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import ui.browser.ControlPanel;

/**
 * The remote screen: the frame image, scaled by the screen mode and scrolled by its two scroll
 * bars. Modes 0 and 1 fit the screen to the window at a scale (percent of the window), modes 2
 * and 3 show it at a scale of its actual size. With auto scroll on, resting the pointer at the
 * left, right or top edge scrolls that way; with panning on, dragging the screen scrolls it.
 */
public final class ScreenPanel extends JPanel {

	private static final int EDGE = 8;

	volatile boolean scrollingLeft = false;
	volatile boolean scrollingRight = false;
	volatile boolean scrollingUp = false;
	final ScrollBars scrollBars = new ScrollBars();
	private volatile BufferedImage image = null;
	private int screenMode = 2;
	private int screenScale = 100;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private boolean antiAlias;
	private Point panFrom = null;
	/** The viewer's settings: AutoScroll, Panning and AntiAlias. */
	private final Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);

	/** The horizontal and vertical scroll bars of the screen. */
	static final class ScrollBars {
		final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
		final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
	}

	private final MouseAdapter edges = new MouseAdapter() {
		public void mouseMoved(MouseEvent e) {
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), ScreenPanel.this);
			scrollAtEdge(p.x, p.y);
		}

		public void mouseExited(MouseEvent e) {
			scrollingLeft = scrollingRight = scrollingUp = false;
		}

		public void mousePressed(MouseEvent e) {
			panFrom = e.getComponent() == ScreenPanel.this && prefs.getBoolean("Panning", false) ? e.getPoint() : null;
		}

		public void mouseDragged(MouseEvent e) {
			if (panFrom != null) {
				scrollBars.horizontal.setValue(scrollBars.horizontal.getValue() + panFrom.x - e.getX());
				scrollBars.vertical.setValue(scrollBars.vertical.getValue() + panFrom.y - e.getY());
				panFrom = e.getPoint();
			}
		}
	};

	ScreenPanel() {
		super(null);
		antiAlias = prefs.getBoolean("AntiAlias", false);
		AdjustmentListener scrolled = (AdjustmentEvent e) -> scrollChanged();
		scrollBars.horizontal.addAdjustmentListener(scrolled);
		scrollBars.vertical.addAdjustmentListener(scrolled);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				updateScale();
			}
		});
		addMouseMotionListener(edges);
		addMouseListener(edges);
		RepaintThread repaints = new RepaintThread(this);
		repaints.setDaemon(true);
		repaints.start();
	}

	/** Adds a layer over the screen, the size of the frame, that follows the scroll bars. */
	void addOverlay(JComponent layer) {
		add(layer);
		layer.addMouseMotionListener(edges);
		layer.addMouseListener(edges);
	}

	/** The current frame of the remote screen. */
	public BufferedImage getImage() {
		return image;
	}

	void setImage(BufferedImage image) {
		this.image = image;
		updateScale();
	}

	/** Shows the screen in the mode at the scale; returns the scale in use. */
	int setScreenMode(int mode, int scale) {
		screenMode = mode;
		screenScale = scale > 0 ? scale : 100;
		updateScale();
		return screenScale;
	}

	int getScreenMode() {
		return screenMode;
	}

	int getScreenScale() {
		return screenScale;
	}

	void setAntiAlias(boolean on) {
		antiAlias = on;
		repaint();
	}

	void scrollChanged() {
		for (Component layer : getComponents()) {
			layer.setLocation(-scrollBars.horizontal.getValue(), -scrollBars.vertical.getValue());
		}
		repaint();
	}

	/** The decoders' notice of a decoded region. */
	void onRegionDecoded(ShortRect r) {
		repaint();
	}

	/** Scrolls so that the area of the screen (in screen pixels) starts at the top left. */
	public void setVisibleArea(Rectangle area) {
		scrollBars.horizontal.setValue(Math.round(area.x * scaleX));
		scrollBars.vertical.setValue(Math.round(area.y * scaleY));
	}

	/** The part of the screen that is shown, in screen pixels. */
	public Rectangle getVisibleArea() {
		return new Rectangle(Math.round(scrollBars.horizontal.getValue() / scaleX), Math.round(scrollBars.vertical.getValue() / scaleY),
				Math.round(Math.min(getWidth(), displayWidth()) / scaleX), Math.round(Math.min(getHeight(), displayHeight()) / scaleY));
	}

	private int displayWidth() {
		return image == null ? 0 : Math.round(image.getWidth() * scaleX);
	}

	private int displayHeight() {
		return image == null ? 0 : Math.round(image.getHeight() * scaleY);
	}

	private void updateScale() {
		BufferedImage img = image;
		if (img != null && (screenMode == 0 || screenMode == 1)) {
			scaleX = Math.max(1, getWidth()) * screenScale / 100.0f / img.getWidth();
			scaleY = Math.max(1, getHeight()) * screenScale / 100.0f / img.getHeight();
		} else {
			scaleX = scaleY = screenScale / 100.0f;
		}
		int w = displayWidth(), h = displayHeight();
		for (Component layer : getComponents()) {
			layer.setSize(w, h);
			if (layer instanceof DrawingPanel && w > 0 && h > 0) {
				((DrawingPanel) layer).setScale(scaleX, scaleY);
				((DrawingPanel) layer).reset();
			}
		}
		int extentX = Math.min(getWidth(), w), extentY = Math.min(getHeight(), h);
		scrollBars.horizontal.setValues(Math.min(scrollBars.horizontal.getValue(), w - extentX), extentX, 0, w);
		scrollBars.vertical.setValues(Math.min(scrollBars.vertical.getValue(), h - extentY), extentY, 0, h);
		scrollBars.horizontal.setVisible(w > getWidth());
		scrollBars.vertical.setVisible(h > getHeight());
		scrollChanged();
	}

	private void scrollAtEdge(int x, int y) {
		if (!prefs.getBoolean("AutoScroll", false)) {
			return;
		}
		boolean left = x < EDGE, right = x >= getWidth() - EDGE, up = y < EDGE;
		if (left && !scrollingLeft) {
			scrollingLeft = true;
			new ScrollLeftThread(this).start();
		}
		if (right && !scrollingRight) {
			scrollingRight = true;
			new ScrollRightThread(this).start();
		}
		if (up && !scrollingUp) {
			scrollingUp = true;
			new ScrollUpThread(this).start();
		}
		scrollingLeft = left;
		scrollingRight = right;
		scrollingUp = up;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		BufferedImage img = image;
		if (img != null) {
			if (antiAlias) {
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			}
			g.drawImage(img, -scrollBars.horizontal.getValue(), -scrollBars.vertical.getValue(), displayWidth(), displayHeight(), null);
		}
	}
}
