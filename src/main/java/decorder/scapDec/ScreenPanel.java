package decorder.scapDec;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import decorder.core.ShortRect;

/**
 * The remote screen: the frame image, scrolled by its two scroll bars. Resting the pointer at
 * the left, right or top edge scrolls that way.
 */
public final class ScreenPanel extends JPanel {

	private static final int EDGE = 8;

	volatile boolean scrollingLeft = false;
	volatile boolean scrollingRight = false;
	volatile boolean scrollingUp = false;
	final ScrollBars scrollBars = new ScrollBars();
	private volatile BufferedImage image = null;

	/** The horizontal and vertical scroll bars of the screen. */
	static final class ScrollBars {
		final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
		final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
	}

	ScreenPanel() {
		super(null);
		AdjustmentListener scrolled = (AdjustmentEvent e) -> scrollChanged();
		scrollBars.horizontal.addAdjustmentListener(scrolled);
		scrollBars.vertical.addAdjustmentListener(scrolled);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				updateScrollBars();
			}
		});
		addMouseMotionListener(edges);
		addMouseListener(edges);
		RepaintThread repaints = new RepaintThread(this);
		repaints.setDaemon(true);
		repaints.start();
	}

	private final MouseAdapter edges = new MouseAdapter() {
		public void mouseMoved(MouseEvent e) {
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), ScreenPanel.this);
			scrollAtEdge(p.x, p.y);
		}

		public void mouseExited(MouseEvent e) {
			scrollingLeft = scrollingRight = scrollingUp = false;
		}
	};

	/** Adds a layer over the screen, the size of the frame, that follows the scroll bars. */
	void addOverlay(JComponent layer) {
		add(layer);
		layer.addMouseMotionListener(edges);
		layer.addMouseListener(edges);
	}

	BufferedImage getImage() {
		return image;
	}

	void setImage(BufferedImage image) {
		this.image = image;
		for (Component layer : getComponents()) {
			layer.setSize(image.getWidth(), image.getHeight());
		}
		updateScrollBars();
	}

	void scrollChanged() {
		for (Component layer : getComponents()) {
			layer.setLocation(-scrollBars.horizontal.getValue(), -scrollBars.vertical.getValue());
		}
		repaint();
	}

	/** The decoders' notice of a decoded region. */
	void onRegionDecoded(ShortRect r) {
		repaint(r.left - scrollBars.horizontal.getValue(), r.top - scrollBars.vertical.getValue(), r.getWidth(), r.getHeight());
	}

	private void updateScrollBars() {
		BufferedImage img = image;
		int w = img == null ? 0 : img.getWidth();
		int h = img == null ? 0 : img.getHeight();
		scrollBars.horizontal.setValues(scrollBars.horizontal.getValue(), Math.min(getWidth(), w), 0, w);
		scrollBars.vertical.setValues(scrollBars.vertical.getValue(), Math.min(getHeight(), h), 0, h);
		scrollBars.horizontal.setVisible(w > getWidth());
		scrollBars.vertical.setVisible(h > getHeight());
	}

	private void scrollAtEdge(int x, int y) {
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
			g.drawImage(img, -scrollBars.horizontal.getValue(), -scrollBars.vertical.getValue(), null);
		}
	}
}
