package decorder.scapDec;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.state.AppState;
import decorder.core.DecoderConfig;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;
import decorder.viewer.channel.CRCVScreenChannel;
import ui.AnimatedPanel;
import ui.StatusBar;
import ui.ViewerFrame;

/**
 * The viewer core: the screen area of the main window. It shows the connecting animation until
 * the first frame of the remote screen arrives, then the screen.
 *
 * The screen stream (the data of the screen channel's packets) is a raw deflate stream sent in
 * chunks, each a u16 LE length and that many compressed bytes (LzoStreamReader). Inflated, it
 * is a run of sections, each a 4-byte header (ShortPairInt: kind, version, length):
 * <ul>
 * <li>'S' screen format: version = bits per pixel (8, 15, 16, 24), length = the encoding of 'Z'
 * rectangles (8 = raw 8-bit pixels, 0 = run-length); then a ShortRect (0, 0, width, height).</li>
 * <li>'Z' (RleFrameDecoder): version 0, length rectangles.</li>
 * <li>'J' (PaletteDecoder): length regions of 16x16 tiles.</li>
 * </ul>
 */
public final class JScreenViewer extends JPanel implements Runnable {

	final AnimatedPanel animation = new AnimatedPanel();
	/** The screen stream over the screen channel. */
	public LzoStreamReader connection;
	/** The screen component, told of each decoded region. */
	public final ScreenPanel callback = new ScreenPanel();
	final CRCVScreenChannel channel = new CRCVScreenChannel();
	final ByteReader frame = new ByteReader();
	/** The pen layer over the screen; shown once a pen is chosen. */
	public final DrawingPanel drawing = new DrawingPanel();
	final PaletteDecoder jexDecoder = new PaletteDecoder();
	final RleFrameDecoder zipDecoder = new RleFrameDecoder();
	private volatile boolean focused = false;
	private boolean screenShown = false;

	public JScreenViewer() {
		super(new BorderLayout());
		add(animation, BorderLayout.CENTER);
		drawing.setViewer(this);
		drawing.setVisible(false);
		callback.addOverlay(drawing);
	}

	/** A stroke is starting: the pen needs its canvas. */
	public void drawingStarted() {
		drawing.ensureBuffer();
	}

	/** Sends the finished stroke to the host, which draws it on the remote screen. */
	public void drawingFinished() {
		byte[] settings = drawing.getSettingsBytes();
		byte[] points = drawing.getPointsBytes();
		byte[] data = new byte[settings.length + points.length];
		System.arraycopy(settings, 0, data, 0, settings.length);
		System.arraycopy(points, 0, data, settings.length, points.length);
		channel.sendMessage(212, 0, data, data.length);
	}

	/** The right-click menu: the draw menu, at the given screen point. */
	public void showPopup(int screenX, int screenY) {
		((ViewerFrame) AppState.getInstance().getFrame()).getMainPanel().getMainFrame().button2Popup.showAtPoint(screenX, screenY);
	}

	/** Whether the viewer window is the active one. */
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isFocused() {
		return focused;
	}

	/** Connects to the host and shows its screen, on a thread of its own. */
	public void start() {
		Thread worker = new Thread(this, "screen");
		worker.setDaemon(true);
		worker.start();
	}

	@Override
	public void run() {
		StatusBar statusBar = AppState.getInstance().getStatusBar();
		if (!channel.connect()) {
			statusBar.setInfoText("Connection failed");
			return;
		}
		connection = new LzoStreamReader(channel);
		frame.frame = connection;
		frame.context = this;
		jexDecoder.stream = zipDecoder.stream = connection;
		jexDecoder.reader = zipDecoder.reader = frame;
		AppState.getInstance().getWindowManager().setActive(true);
		statusBar.setState("Connected");
		statusBar.setInfoText("Connected");
		ShortPairInt header = new ShortPairInt();
		ShortRect size = new ShortRect();
		try {
			while (channel.isConnected()) {
				connection.readHeader(header);
				if (header.kind == 'S') {
					connection.readHeader(size);
					setFormat(header.version, header.length, size.getWidth(), size.getHeight());
				} else if (header.kind == zipDecoder.codecType) {
					zipDecoder.decodeBatch(header);
					showScreen();
				} else if (header.kind == jexDecoder.codecType) {
					jexDecoder.decodeBatch(header);
					showScreen();
				} else {
					System.out.println("unknown screen section " + header.kind);
				}
			}
		} catch (RuntimeException e) {
			System.out.println("screen stream ended: " + e);
		}
		channel.close();
		AppState.getInstance().getWindowManager().setActive(false);
		statusBar.setInfoText("Disconnected");
	}

	private void setFormat(int bitsPerPixel, int encoding, int width, int height) {
		frame.bitsPerPixel = bitsPerPixel;
		frame.bytesPerPixel = (bitsPerPixel + 7) / 8;
		if (frame.image == null || frame.image.getWidth() != width || frame.image.getHeight() != height) {
			frame.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			callback.setImage(frame.image);
		}
		DecoderConfig config = new DecoderConfig(bitsPerPixel, encoding);
		zipDecoder.setup(config);
		jexDecoder.setup(config);
		StatusBar statusBar = AppState.getInstance().getStatusBar();
		statusBar.setResolutionText(width + " x " + height);
		statusBar.setColorDepth(bitsPerPixel);
		statusBar.setScreenUsage(100);
	}

	/** At the first frame the animation gives way to the screen. */
	private void showScreen() {
		if (screenShown) {
			return;
		}
		screenShown = true;
		SwingUtilities.invokeLater(() -> {
			remove(animation);
			add(callback, BorderLayout.CENTER);
			add(callback.scrollBars.vertical, BorderLayout.EAST);
			add(callback.scrollBars.horizontal, BorderLayout.SOUTH);
			revalidate();
			repaint();
		});
	}
}
