/*
 * A transparent overlay panel where the user draws freehand strokes or line, rectangle, oval and
 * flat-ended line shapes with the mouse. A press starts a stroke, drags extend it and a release
 * ends it. Each point is recorded in image coordinates, which are panel coordinates divided by the
 * scale from setScale. Freehand segments are drawn into an off-screen ARGB buffer, while shapes
 * are only previewed in paintComponent during the drag; paintComponent then stretches the buffer
 * over the whole panel. The JScreenViewer from setViewer is notified on press and release, and
 * getPointsBytes and getSettingsBytes serialize the points and the current mode, color and width.
 */
package decorder.scapDec;

import app.state.AppState;
import decorder.packet.ColorSpec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

public final class DrawingPanel extends JPanel implements ComponentListener, KeyListener, MouseListener, MouseMotionListener {
	/**
	 * Drag start and latest end in panel (screen) coordinates; paintComponent draws the shape
	 * preview from these.
	 */
	private int				startX	= 0;
	private int				endX	= 0;

	private int				startY	= 0;
	private int				endY	= 0;

	private Image				image;
	private BufferedImage		m_img;
	private Graphics2D			gc			= null;
	private Graphics2D			gc_p;
	/**
	 * Size of the off-screen buffer in image pixels, used as the source rectangle when
	 * paintComponent stretches it over the panel.
	 */
	private int					bw			= 0;
	private int					bh			= 0;
	/**
	 * X values of a polyline, parallel to vec_y by index; drawPolyline pairs element i of each
	 * list.
	 */
	private Vector				vec;

	/**
	 * Screen pixels per image pixel: toImageX divides by it and toScreenX multiplies by it.
	 */
	private float 				m_scaleX	= 1.0f;
	private float				m_scaleY	= 1.0f;

	private decorder.core.ShortPair		cnt_pair;

	private JScreenViewer		m_screenview;
	private ColorSpec			m_setting;
	private int					m_mode;
	/**
	 * True only between mousePressed and mouseReleased, which is when paintComponent draws a shape
	 * preview.
	 */
	private boolean				m_bState;
	private int					m_strokeWidth;
	private Color				m_color;
	/**
	 * Kept next to m_color so getSettingsBytes can send the raw int without converting back from
	 * Color.
	 */
	private int					m_rgb;

	private int					m_idx;
	private Cursor 				m_cursor_move, m_cursor_pencil, m_cursor_cross, m_cursor_rect;

	public DrawingPanel() {
		this.setOpaque(false);
		this.addKeyListener(this);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addComponentListener(this);
		vec = new Vector();
		this.vec_y = new Vector();
		this.setDoubleBuffered(true);

		m_cnt_vec = 0;
		m_vec = new Vector();
		m_setting = new ColorSpec();

		m_bState = false;

		m_strokeWidth = 3;

		m_color = new Color(255, 0, 0);
		m_rgb = 0x00ff0000;
		
		// Each cursor is drawn from an icon into its own 32x32 ARGB image, with a hotspot chosen
		// per icon.
		BufferedImage c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics	exg		= c_img.getGraphics();

		exg.drawImage(AppState.getInstance().getIconLoader().ellipseCursorIcon.getImage(), 0, 0, null);

		m_cursor_move = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0xa), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().freelineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_pencil = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0x16), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().lineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_cross = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0x10, 0x10), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().rectangleCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_rect = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(8, 11), "movingCursor");

	}

	private void init() {
		this.setOpaque(false);
		this.addKeyListener(this);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addComponentListener(this);
		vec = new Vector();
		this.vec_y = new Vector();
		this.setDoubleBuffered(true);

		m_vec = new Vector();
		m_setting = new ColorSpec();

		m_bState = false;

		m_strokeWidth = 3;

		m_color = new Color(255, 0, 0);
		m_rgb = 0x00ff0000;
		
		BufferedImage c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics	exg		= c_img.getGraphics();

		exg.drawImage(AppState.getInstance().getIconLoader().ellipseCursorIcon.getImage(), 0, 0, null);

		m_cursor_move = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0xa), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().freelineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_pencil = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0x16), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().lineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_cross = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0x10, 0x10), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().rectangleCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_rect = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(8, 11), "movingCursor");

	}
	
	/**
	 * Rebuilds all four custom cursors in the same way as the constructor.
	 */
	private void loadCursors() {
		BufferedImage c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics	exg		= c_img.getGraphics();

		exg.drawImage(AppState.getInstance().getIconLoader().ellipseCursorIcon.getImage(), 0, 0, null);

		m_cursor_move = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0xa), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().freelineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_pencil = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0xa, 0x16), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().lineCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_cross = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(0x10, 0x10), "movingCursor");
		
		c_img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		exg   = c_img.getGraphics();
		
		exg.drawImage(AppState.getInstance().getIconLoader().rectangleCursorIcon.getImage(), 0, 0, null);
		
		m_cursor_rect = Toolkit.getDefaultToolkit().createCustomCursor(c_img, new Point(8, 11), "movingCursor");
	}
	
	/**
	 * Drops the buffer; the next ensureBuffer call creates a fresh, empty one.
	 */
	public final void clearBuffers() {
		gc	= null;
		m_img = null;
	}

	/**
	 * 0 - freehand
	 * 1 - line
	 * 2 - rectangle
	 * 3 - oval
	 * 4 - line with flat ends
	 * @param mode
	 */
	public final void setMode(int mode) {
		m_mode = mode;
		this.updateCursor();
	}

	private void applyColor(Color c) {
		m_color = c;
		gc.setColor(m_color);
	}

	/**
	 * new Color(int) uses only the low 24 bits and is fully opaque. If no buffer exists yet,
	 * ensureBuffer applies m_color when it creates one.
	 */
	public final void setColor(int rgb) {
		m_rgb = rgb;

		m_color = new Color(m_rgb);

		if (gc == null) {
			return;
		}

		gc.setColor(m_color);

	}

	/**
	 * The width is stored even without a buffer, so both ensureBuffer and the previews use it
	 * later.
	 */
	public final void setStrokeWidth(char width) {
		m_strokeWidth = width;

		if (gc == null) {
			return;
		}

		gc.setStroke(new BasicStroke(m_strokeWidth));
	}

	public final int getMode() {
		return m_mode;
	}

	/**
	 * Builds the buffer only when gc is null, at the panel size divided by the scale: an 800x600
	 * panel at scale 2 gives a 400x300 image. Once built, the buffer keeps its size. A zero panel
	 * width or height makes the BufferedImage constructor throw.
	 */
	public final void ensureBuffer() {
		if (gc == null) {
			bw	  = this.toImageX(this.getWidth());
			bh	  = this.toImageY(this.getHeight());
			m_img = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
			gc	  = (Graphics2D) m_img.getGraphics();
			gc.setStroke(new BasicStroke(m_strokeWidth));
			gc.setColor(m_color);

			// Antialiasing is set once here and applies to every freehand segment drawn into this
			// buffer.
			gc.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));

		}
	}

	private static void createBuffers() {
	}

	private void drawPolyline() {
		if (gc == null) {
			return;
		}
		gc.setColor(new Color(255, 0, 0));
		for (int i = 0; i < vec.size() - 1; i++) {
			gc.drawLine((int) (Integer) vec.elementAt(i), (int) (Integer) vec_y.elementAt(i),
						(int) (Integer) vec.elementAt(i + 1), (int) (Integer) vec_y.elementAt(i + 1));
		}

	}

	private static void resetOverlay() {
	}

	private int					m_cnt_vec;
	private Vector<decorder.core.ShortPair> m_vec;
	private Vector				vec_y;

	/**
	 * The array holds one ShortPair size per recorded point, so five points give five times the
	 * size of one pair. Freehand mode writes every point in order, and the other modes write only
	 * elements 0 and 1.
	 */
	public final byte[] getPointsBytes() {
		int point_count = m_vec.size();
		int	size	= cnt_pair.size() * m_vec.size();
		byte[] data = new byte[size];

		int off = 0;

		System.out.println("vec size : " + point_count);
		System.out.println("m_cntVect size : " + m_cnt_vec);

		if (this.m_mode == 0) {
			for (int i = 0; i < point_count; i++) {
				decorder.core.ShortPair c_p = (decorder.core.ShortPair) m_vec.elementAt(i);
				c_p.writeTo(data, off);
				off += c_p.size();
			}
		}
		else {
			// shapes only send their start and end points
			for (int i = 0; i < 2; i++) {
				decorder.core.ShortPair c_p = (decorder.core.ShortPair) m_vec.elementAt(i);
				c_p.writeTo(data, off);
				off += c_p.size();
			}
		}
		System.out.println("data size : " + data.length);
		return data;
	}

	/**
	 * The mode is stored as the symbol and the stroke width is narrowed to char before the spec is
	 * written out.
	 */
	public final byte[] getSettingsBytes() {
		int		size = m_setting.size();
		byte[]	data = new byte[size];
		m_setting.setSymbol((char) m_mode);
		m_setting.setColor(m_rgb);
		m_setting.setWidth((char) m_strokeWidth);
		m_setting.writeTo(data, 0);
		return data;
	}

	public final void setViewer(JScreenViewer viewer) {
		m_screenview = viewer;
	}

	@Override
	public final void paintComponent(Graphics g) {
		// During a drag a non-freehand mode previews its shape directly on the panel's Graphics,
		// in screen coordinates; this does not touch the buffer.
		if (m_bState == true) {
			Graphics2D	gc	= (Graphics2D) g;

			if (m_mode != 0) {
				gc.setStroke(new BasicStroke(m_strokeWidth));
				gc.setColor(m_color);
			}

			switch (m_mode) {
				case 1:
					gc.drawLine(startX, startY, endX, endY);
					break;
				case 2:
					// min and abs let the drag go in any direction: start (50,40) and end (10,60)
					// give a 40x20 rectangle at (10,40).
					gc.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
					break;
				case 3:
					gc.drawOval(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
					break;
				case 4:
					// Butt caps end the line exactly at its end points, unlike the default stroke
					// used by mode 1.
					gc.setStroke(new BasicStroke(m_strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
					gc.drawLine(startX, startY, endX, endY);
					break;
				default:
					break;
			}
		}

		// The buffer's bw by bh image pixels are stretched to the current panel size, which undoes
		// the scale applied to the stored points.
		g.drawImage(m_img, 0, 0, this.getWidth(), this.getHeight(), 0, 0, bw, bh, null);
	}

	/**
	 * Holds the same preview drawing as paintComponent, but for any Graphics passed in.
	 */
	private void drawShape(Graphics g) {
		if (m_bState == false) {
			return;
		}

		Graphics2D	gc	= (Graphics2D) g;

		if (m_mode != 0) {
			gc.setStroke(new BasicStroke(m_strokeWidth));
			gc.setColor(m_color);
		}

		switch (m_mode) {
			case 0:
				break;
			case 1:
				gc.drawLine(startX, startY, endX, endY);
				break;
			case 2:
				gc.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
				break;
			case 3:
				gc.drawOval(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
				break;
			case 4:
				gc.setStroke(new BasicStroke(m_strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
				gc.drawLine(startX, startY, endX, endY);
				break;
			default:
				break;
		}
	}

	/**
	 * Discards the buffer and builds a new empty one at the current panel size and scale.
	 */
	public final void reset() {
		gc = null;
		this.ensureBuffer();
	}

	/**
	 * Lines and flat-ended lines share the cross cursor, and oval mode uses the cursor built from
	 * the ellipse icon; other modes keep the current cursor.
	 */
	private void updateCursor() {
		switch (m_mode) {
		case 0:
			this.setCursor(m_cursor_pencil);
			break;
		case 1:
		case 4:
			this.setCursor(m_cursor_cross);
			break;
		case 2:
			this.setCursor(m_cursor_rect);
			break;
		case 3:
			this.setCursor(m_cursor_move);
			break;
		default:
			break;
		}
	}

	public static void refreshAll() {
	}

	public final void setScale(float scaleX, float scaleY) {
		m_scaleX = scaleX;
		m_scaleY = scaleY;
	}

	/**
	 * Adds the panel's screen position to the event's panel coordinates so the popup opens under
	 * the mouse. getLocationOnScreen requires the panel to be showing.
	 */
	private void handleRightClick(MouseEvent evt) {
		if (MouseEvent.BUTTON3 != evt.getButton()) {
			return;
		}
		Point	pnt				= this.getLocationOnScreen();

		int		start_xInScreen	= evt.getX() + (int) pnt.getX();
		int		start_yInScreen	= evt.getY() + (int) pnt.getY();
		m_screenview.showPopup(start_xInScreen, start_yInScreen);
	}

	@Override
	public final void mouseClicked(MouseEvent evt) {
	}

	@Override
	public final void mouseEntered(MouseEvent evt) {
	}

	@Override
	public final void mouseExited(MouseEvent evt) {
	}

	/**
	 * A right press opens the popup and still starts a stroke. setViewer must have been called
	 * before any press.
	 */
	@Override
	public final void mousePressed(MouseEvent evt) {
		this.handleRightClick(evt);

		m_bState = true;
		startX	 = endX = evt.getX();
		startY	 = endY = evt.getY();
		cnt_pair = new decorder.core.ShortPair();
		// Points are stored as shorts in image coordinates, so values outside the short range
		// wrap.
		cnt_pair.first	= (short) this.toImageX(endX);
		cnt_pair.second = (short) this.toImageY(endY);
		m_vec.add(cnt_pair);
		m_cnt_vec++;

		m_screenview.drawingStarted();
	}

	/**
	 * In freehand mode the buffer is replaced by an empty one, so the finished stroke stays on
	 * screen only until the next repaint.
	 */
	@Override
	public final void mouseReleased(MouseEvent evt) {
		m_bState = false;
		endX   = 0;
		endY   = 0;
		
		switch (m_mode) {
		case 0:
			gc	= null;
			this.ensureBuffer();
			break;
		}

		this.repaint();
		
		// Shapes replace the recorded path with exactly two points: the press location and the
		// release location.
		if (m_mode != 0) {
			m_vec.removeAllElements();
			m_vec.add(new decorder.core.ShortPair((short) this.toImageX(startX), (short) this.toImageY(startY)));
			m_vec.add(new decorder.core.ShortPair((short) this.toImageX(evt.getX()), (short) this.toImageY(evt.getY())));
		}

		// The press adds one point, so a count above 1 means at least one drag happened; a plain
		// click does not report a finished drawing.
		if (m_cnt_vec > 1) {
			m_screenview.drawingFinished();
		}

		// The points are cleared only after drawingFinished returns, so anything read through
		// getPointsBytes during that call still sees this stroke.
		m_cnt_vec = 0;
		m_vec.removeAllElements();
		m_vec.clear();
		m_vec = new Vector();
	}

	@Override
	public final void keyPressed(KeyEvent evt) {
	}

	@Override
	public final void keyReleased(KeyEvent evt) {
	}

	@Override
	public final void keyTyped(KeyEvent evt) {
	}

	/**
	 * Truncates toward zero: at scale 1.5, x = 100 maps to 66.
	 */
	private int toImageX(int x) {
		return (int) (((float) x) / m_scaleX);
	}

	private int toImageY(int y) {
		return (int) (((float) y) / m_scaleY);
	}

	private int toScreenX(int x) {
		return (int) (((float) x) * m_scaleX);
	}

	private int toScreenY(int y) {
		return (int) (((float) y) * m_scaleY);
	}

	/**
	 * Freehand joins the previous end point to the new one in image coordinates. ensureBuffer runs
	 * first because clearBuffers may have left gc null.
	 */
	@Override
	public final void mouseDragged(MouseEvent evt) {
		switch (m_mode) {
			case 0:
				this.ensureBuffer();
				gc.drawLine(this.toImageX(endX), this.toImageY(endY), this.toImageX(evt.getX()), this.toImageY(evt.getY()));
				break;
			default:
				break;
		}

		repaint();
		// The end point is updated after drawing, so the next drag segment starts where this one
		// stopped.
		endX	 = evt.getX();
		endY	 = evt.getY();
		cnt_pair = new decorder.core.ShortPair();
		cnt_pair.first	= (short) this.toImageX(endX);
		cnt_pair.second = (short) this.toImageY(endY);
		m_vec.add(cnt_pair);
		m_cnt_vec++;
	}

	@Override
	public final void mouseMoved(MouseEvent evt) {
	}

	@Override
	public final void componentHidden(ComponentEvent evt) {
	}

	@Override
	public final void componentMoved(ComponentEvent evt) {
	}

	@Override
	public final void componentResized(ComponentEvent evt) {
		// Only creates a buffer if none exists; an existing buffer is not resized here.
		this.ensureBuffer();
	}

	@Override
	public final void componentShown(ComponentEvent evt) {
	}
}
