/*
 * Shows the image fetched once from the application's viewer during construction and lets the user
 * zoom it. Modes 0 and 1 stretch the image to fitScale percent of the panel and step that
 * percentage down on each mouse press. Modes 2 and 3 draw it at natural size, shifted by two
 * scroll bars that updateScrollBars shows and sizes from the image and panel dimensions on resize
 * or mode change. Each paint overlays a red percentage label near the centre.
 */
package ui.browser;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import app.state.AppState;

@SuppressWarnings("serial")
final class ImageZoomPanel extends JPanel
implements ComponentListener, MouseListener {
	
	JScrollBar vScrollBar = null;
	private JScrollBar hScrollBar = null;
	private Image image = null;
	
	/**
	 * Percentage of the panel's size the image is stretched to in modes 0 and 1; 0 means the
	 * image's own size, and setFitScale caps it at 100.
	 */
	private int fitScale = 100;
	/**
	 * Plays the same role for modes 2 and 3, but in painting only the label reads it; the image
	 * itself is drawn unscaled there.
	 */
	private int actualScale = 100;
	private Color background = new Color(255, 255, 255);	
	private BasicStroke stroke;
	private int deltaX;
	private int deltaY;

	private int viewMode = 0;
	private Font labelFont;
	private int lastWidth;
	private int lastHeight;

	public ImageZoomPanel() {
		super();
		this.initLayout();
		this.bindListeners();
	}
	
	/**
	 * Any failure reaching the viewer is swallowed, leaving image unchanged (null at
	 * construction), in which case paintComponent draws only the background.
	 */
	private Image loadImage() {
		try {
			this.image = AppState.getInstance().getViewer().view.getImage();
		} catch (Exception ex) {
		}
		this.repaint();
		return this.image;
	}

	private void initLayout() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		this.setBackground(Color.WHITE);
		this.vScrollBar = new JScrollBar();
		this.hScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		this.add(this.vScrollBar, BorderLayout.EAST);
		this.add(this.hScrollBar, BorderLayout.SOUTH);
		this.setBackground(Color.WHITE);
		this.vScrollBar.setVisible(false);
		this.hScrollBar.setVisible(false);
		this.viewMode = 0;
		loadImage();
		new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	}
	 
	private void bindListeners() {
		this.addComponentListener(this);
		ScrollListener listener = new ScrollListener(this);
		this.vScrollBar.addAdjustmentListener(listener);
		this.hScrollBar.addAdjustmentListener(listener);
		this.addMouseListener(this);
		this.addComponentListener(this);
	}


	/**
	 * Values above 100 become 100; nothing below is rejected, so 0 or negatives are stored as
	 * given.
	 */
	public final void setFitScale(int x) {
		if (x > 100) 
			this.fitScale = 100;
		else 
			this.fitScale = x;
	}
	
	public final int getFitScale() {
		return this.fitScale;
	}
	
	public final void setActualScale(int x) {
		this.actualScale = x;
	}
	
	public final int getActualScale() {
		return this.actualScale;
	}
	
	public final void setViewMode(int mode) {
		this.viewMode = mode;
	}
	
	public final int getViewMode() {
		return this.viewMode;
	}
	
	/**
	 * Scroll bars are recomputed only when the mode really changes, but the panel is repainted
	 * every time.
	 */
	public final void setViewModeAndLayout(int mode) {
		if (viewMode != mode) {
			this.viewMode = mode;
			this.updateScrollBars();
		}
		this.repaint();
	}

	/**
	 * Width of the stretched image as a share of the panel width, e.g. 800 px at fitScale 90 gives
	 * 720; at 0 it falls back to the image's own width, which needs image to be non-null.
	 */
	private int scaledWidth() {
		if(this.fitScale == 0)
			return this.image.getWidth(null);
		else
			return this.getWidth() * this.fitScale / 100;
	}

	private int scaledHeight() {
		if(this.fitScale == 0)
			return this.image.getHeight(null);
		else
			return this.getHeight() * this.fitScale / 100;
	}
	
	/**
	 * Same computation as scaledWidth, driven by actualScale.
	 */
	private int actualWidth() {
		if(this.actualScale == 0)
			return this.image.getWidth(null);
		else
			return this.getWidth() * this.actualScale / 100;
	}

	private int actualHeight() {
		if(this.actualScale == 0)
			return this.image.getHeight(null);
		else
			return this.getHeight() * this.actualScale / 100;
	}

	/**
	 * Negated so a scroll value of 150 draws the image at x = -150, moving it left as the bar
	 * moves right.
	 */
	private int horizontalOffset() {
			return -this.hScrollBar.getValue();
	}

	private int verticalOffset() {
			return -this.vScrollBar.getValue();
	}

	@Override
	public final void paintComponent(final Graphics gg) {
		Graphics2D g = (Graphics2D) gg;
		/* 배경색으로 전체를 지운다. */
		g.setColor(this.background);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		if (image == null) {
			return;
		}
		// Modes other than 2 and 3 squeeze the whole source image into the top-left scaledWidth by
		// scaledHeight area.
		if (this.viewMode != 3 && this.viewMode != 2) {
			g.drawImage(this.image, 
					0, 
					0, 
					this.scaledWidth(), 
					this.scaledHeight(),
					0, 
					0, 
					this.image.getWidth(null), 
					this.image.getHeight(null), 
					null);
			g.setColor(Color.RED);
			// A fitScale of 0 is rewritten to 100 only after the image was drawn at natural size,
			// so this label is centred on the full panel and later paints stretch to it.
			if(this.fitScale == 0)
				this.fitScale = 100;
			// Label text is the percentage twice around a separator glyph, e.g. 90% on both sides
			// for fitScale 90.
			final String fitScaleX = String.format("%d", this.fitScale) + "%" + " \u2179 " + String.format("%d", this.fitScale) + "%";
			this.drawCenteredText(g,fitScaleX,  this.scaledWidth() / 2, this.scaledHeight() / 2);
		} else {
			// Drawn at native size offset by the negated scroll values; the label stays at the
			// panel centre whatever the scroll position.
			g.drawImage(this.image, this.horizontalOffset(), this.verticalOffset(), null);
			g.setColor(Color.RED);
			if(this.actualScale == 0)
				this.actualScale = 100; 
			final String actualScaleX = String.format("%d", this.actualScale) + "%" + " \u2179 " + String.format("%d", this.actualScale) + "%";
			this.drawCenteredText(g,actualScaleX,  this.getWidth() / 2, this.getHeight() / 2);
		}
	}
	/**
	 * Built once and cached; AppState.osType 0 picks the first named font, any other value Arial,
	 * both bold 16 pt.
	 */
	private Font getLabelFont() {
		if(labelFont == null) {
			if(AppState.osType == 0)
				labelFont = new Font("굴림", Font.BOLD, 16);
			else
				labelFont = new Font("Arial", Font.BOLD, 16);
		}
		return labelFont;
	}
	/**
	 * Centres horizontally only: x is cx minus half the string width, while cy serves as the
	 * baseline, so the text sits just above the given point.
	 */
	private void drawCenteredText(final Graphics2D g, final String text, float cx, float cy ) {
		if(labelFont == null) {
			if(AppState.osType == 0)
				labelFont = new Font("굴림", Font.BOLD, 16);
			else
				labelFont = new Font("Arial", Font.BOLD, 16);
		}
		g.setFont(this.labelFont);
		final FontRenderContext context = g.getFontRenderContext();
		
		
		Rectangle2D bounds = g.getFont().getStringBounds( text, context );
		float xx = cx - (float)bounds.getWidth()/2.0f;
		float yy = cy;
		g.drawString( text, xx, yy );
	}

	/**
	 * Modes 0 and 1 stretch the image to the panel, so no scrolling is needed and both bars are
	 * hidden; so they are while no image is loaded.
	 */
	private void updateScrollBars() {
		if (this.viewMode == 0 || this.viewMode == 1 || this.image == null) {
			this.hScrollBar.setVisible(false);
			this.vScrollBar.setVisible(false);
			return;
		}
		int imgW = this.image.getWidth(null);
		int imgH = this.image.getHeight(null);
		// A bar appears only when the image exceeds the panel in that direction; the test uses the
		// full panel size, not the space left beside the other bar.
		if (imgW > this.getWidth()) {
			this.hScrollBar.setVisible(true);
		} else {
			this.hScrollBar.setVisible(false);
		}
		if (imgH > this.getHeight()) {
			this.vScrollBar.setVisible(true);
		} else {
			this.vScrollBar.setVisible(false);
		}
		// Each bar's visible extent and page step are the panel size, less 18 px when the other
		// bar is showing, and the maximum is the image dimension; a 1000 px wide image in a 600 px
		// panel with no vertical bar pages 600 px at a time.
		if (this.hScrollBar.isVisible()) {
			this.vScrollBar.setValues(0, this.getHeight() - 18, this.getHeight() - 18, this.image.getHeight(null));
			this.vScrollBar.setBlockIncrement(this.getHeight() - 18);
		} else {
			this.vScrollBar.setValues(0, this.getHeight(), this.getHeight(), this.image.getHeight(null));
			this.vScrollBar.setBlockIncrement(this.getHeight());
		}
		if (this.vScrollBar.isVisible()) {
			this.hScrollBar.setValues(0, this.getWidth() - 18, this.getWidth() - 18, this.image.getWidth(null));
			this.hScrollBar.setBlockIncrement(this.getWidth() - 18);
		} else {
			this.hScrollBar.setValues(0, this.getWidth(), this.getWidth(), this.image.getWidth(null));
			this.hScrollBar.setBlockIncrement(this.getWidth());
		}
	}

	/**
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public final void componentHidden(final ComponentEvent e) {
	}

	/**
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public final void componentMoved(final ComponentEvent e) {
	}

	/**
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	public final void componentResized(final ComponentEvent e) {
		// Bar visibility and ranges depend on the panel size, so they are recomputed on every
		// resize.
		this.updateScrollBars();
	}

	/**
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public final void componentShown(final ComponentEvent e) {
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public final void mouseClicked(final MouseEvent e) {
	}
	
	/**
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public final void mousePressed(final MouseEvent e) {
		// Only the stretched modes react: each press steps fitScale down to the next multiple of
		// 10, 100, 90, 80, 70, 60, 50, then back to 100; 95 snaps to 90, and values above 100
		// match no branch and stay.
		if (viewMode == 0 || viewMode == 1) {
			if(this.fitScale <= 100 && this.fitScale > 90)
				this.fitScale = 90;
			else if(this.fitScale <= 90 && this.fitScale > 80)
				this.fitScale = 80;
			else if(this.fitScale <= 80 && this.fitScale > 70)
				this.fitScale = 70;
			else if(this.fitScale <= 70 && this.fitScale > 60)
				this.fitScale = 60;
			else if(this.fitScale <= 60 && this.fitScale > 50)
				this.fitScale = 50;
			else if(this.fitScale <= 50)
				this.fitScale = 100;
			this.repaint();
			updateScrollBars();			
		}
	}

	/**
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public final void mouseEntered(final MouseEvent e) {
	}

	/**
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public final void mouseExited(final MouseEvent e) {
	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public final void mouseReleased(final MouseEvent e) {
	}
	
	
	/**
	 * Same stepping as mousePressed, callable without an event.
	 */
	private void cycleFitScale() {
		if(! (viewMode == 0 || viewMode == 1)) {
			// NOP
		} else {
			if(this.fitScale <= 100 && this.fitScale > 90)
				this.fitScale = 90;
			else if(this.fitScale <= 90 && this.fitScale > 80)
				this.fitScale = 80;
			else if(this.fitScale <= 80 && this.fitScale > 70)
				this.fitScale = 70;
			else if(this.fitScale <= 70 && this.fitScale > 60)
				this.fitScale = 60;
			else if(this.fitScale <= 60 && this.fitScale > 50)
				this.fitScale = 50;
			else if(this.fitScale <= 50)
				this.fitScale = 100;
			this.repaint();
			updateScrollBars();
		}
	}
	/**
	 * Builds the text paintComponent draws and, like it, turns a fitScale of 0 into 100.
	 */
	private String fitLabel() {
		if(this.fitScale == 0)
			this.fitScale = 100;
		final String fitScaleX = String.format("%d", this.fitScale) + "%" + " \u2179 " + String.format("%d", this.fitScale) + "%";
		return fitScaleX;
	}
	private String actualLabel() {
		if(this.actualScale == 0)
			this.actualScale = 100;
		final String actualScaleX = String.format("%d", this.actualScale) + "%" + " \u2179 " + String.format("%d", this.actualScale) + "%";
		return  actualScaleX;
	}
	/**
	 * Recomputes the bars without repainting.
	 */
	private void refresh() {
		this.updateScrollBars();
	}
}
