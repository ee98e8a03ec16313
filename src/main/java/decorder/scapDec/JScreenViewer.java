package decorder.scapDec;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.state.AppState;
import decorder.core.DecoderConfig;
import decorder.core.ShortRect;
import decorder.packet.ShortPairInt;
import control.Converter;
import decorder.viewer.channel.CRCVScreenChannel;
import decorder.viewer.channel.FrameInfo;
import decorder.viewer.channel.SftpSendChannel;
import ui.action.SendAction;
import com.SessionInfo;
import ui.AnimatedPanel;
import ui.MainFrame;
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
 * <li>'M' screen modes: version = the index of the mode in use, length = the count; then each
 * mode's width and height (u16 LE) and colour bits (a byte).</li>
 * <li>'Z' (RleFrameDecoder): version 0, length rectangles.</li>
 * <li>'J' (PaletteDecoder): length regions of 16x16 tiles.</li>
 * </ul>
 */
public final class JScreenViewer extends JPanel implements Runnable {

	final AnimatedPanel animation = new AnimatedPanel();
	/** The screen stream over the screen channel. */
	public LzoStreamReader stream;
	/** The screen component. */
	public final ScreenPanel view = new ScreenPanel();
	/** The screen modes the host offers. */
	public volatile FrameInfo frameInfo = new FrameInfo(new FrameInfo.Entry[] { new FrameInfo.Entry(0, 0, 24) }, 0);
	final CRCVScreenChannel channel = new CRCVScreenChannel();
	final ByteReader frame = new ByteReader();
	/** The pen layer over the screen; shown once a pen is chosen. */
	public final DrawingPanel drawing = new DrawingPanel();
	final PaletteDecoder jexDecoder = new PaletteDecoder();
	final RleFrameDecoder zipDecoder = new RleFrameDecoder();
	private volatile boolean focused = false;
	/** The state of the transfers the host sends. */
	final SendAction transfer = new SendAction();
	private boolean screenShown = false;

	public JScreenViewer() {
		super(new BorderLayout());
		add(animation, BorderLayout.CENTER);
		drawing.setViewer(this);
		drawing.setVisible(false);
		view.addOverlay(drawing);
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
		((ViewerFrame) AppState.getInstance().getFrame()).getMainPanel().button2Popup.showAtPoint(screenX, screenY);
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
		stream = new LzoStreamReader(channel);
		frame.stream = stream;
		frame.viewer = this;
		jexDecoder.stream = zipDecoder.stream = stream;
		jexDecoder.reader = zipDecoder.reader = frame;
		AppState.getInstance().getWindowManager().setActive(true);
		statusBar.setState("Connected");
		statusBar.setInfoText("Connected");
		Thread files = new Thread(this::receiveFiles, "file receiver");
		files.setDaemon(true);
		files.start();
		ShortPairInt header = new ShortPairInt();
		ShortRect size = new ShortRect();
		try {
			while (channel.isConnected()) {
				stream.readHeader(header);
				if (header.kind == 'M') {
					readModes(header.length, header.version);
				} else if (header.kind == 'S') {
					stream.readHeader(size);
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

	/**
	 * While the screen session lasts, keeps a file channel open that takes the files the host
	 * offers into the received-files folder; a new one opens after each transfer.
	 */
	private void receiveFiles() {
		while (channel.isConnected()) {
			SftpSendChannel files = new SftpSendChannel();
			files.setSendAction(transfer);
			files.setBasePath(AppState.getDirectory(2));
			files.begin(true, false);
			if (!files.connect()) {
				return;
			}
			files.startWorker();
			while (files.isConnected()) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** The host's screen modes: each width and height (u16 LE) and colour bits (a byte). */
	private void readModes(int count, int current) {
		FrameInfo.Entry[] entries = new FrameInfo.Entry[count];
		byte[] entry = new byte[5];
		for (int i = 0; i < count; i++) {
			stream.readBytes(entry, 0, 5);
			entries[i] = new FrameInfo.Entry(Converter.readShortLittleEndian(entry, 0) & 0xFFFF, Converter.readShortLittleEndian(entry, 2) & 0xFFFF, entry[4]);
		}
		frameInfo = new FrameInfo(entries, current);
	}

	/**
	 * Sends the screen settings to the host (message 223/1: control type, network, colour bits,
	 * quality) and keeps them as the session's.
	 */
	public void applySettings(char control, char network, int colorBits, int quality) {
		AppState.getInstance().setScreenSettings(control, network, colorBits, quality);
		channel.sendMessage(223, 1, new byte[] { (byte) control, (byte) network, (byte) colorBits, (byte) quality }, 4);
	}

	/** Sends the agent's name, id and message to the host: message 214/0, each a u16 LE length and UTF-8 text. */
	public void sendAgentInfo(String name, String id, String message) {
		java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
		for (String text : new String[] { name, id, message }) {
			byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
			data.write(bytes.length);
			data.write(bytes.length >> 8);
			data.write(bytes, 0, bytes.length);
		}
		channel.sendMessage(214, 0, data.toByteArray(), data.size());
	}

	/** Opens the web page of a session the companion names: its address, user id, room and user name. */
	public static void openHostBrowser(String url, String encurid, String roomId, String userName) {
		SessionInfo session = AppState.getInstance().getSessionInfo();
		session.url = url;
		session.encUrid = encurid;
		session.roomId = roomId;
		session.userName = userName;
		SwingUtilities.invokeLater(() -> MainFrame.open(1, 300, 280));
	}

	/** Ends the screen session. */
	public void stopViewer() {
		channel.close();
	}

	/** Ends the program. */
	public void exitViewer() {
		System.exit(0);
	}

	/** Closes the viewer window. */
	public void closeViewer() {
		((ViewerFrame) AppState.getInstance().getFrame()).requestClose();
	}

	/** Smooths the screen when it is scaled. */
	public void setAntiAlias(boolean on) {
		view.setAntiAlias(on);
	}

	/** Shows the screen fitted to the window (modes 0, 1) or at its actual size (2, 3), at the scale. */
	public int applyScreenMode(int mode, int scale) {
		int applied = view.setScreenMode(mode, scale);
		AppState.getInstance().getStatusBar().setScreenUsage(applied);
		return applied;
	}

	public int getScreenMode() {
		return view.getScreenMode();
	}

	public int getScreenScale() {
		return view.getScreenScale();
	}

	private void setFormat(int bitsPerPixel, int encoding, int width, int height) {
		frame.bitsPerPixel = bitsPerPixel;
		frame.bytesPerPixel = (bitsPerPixel + 7) / 8;
		if (frame.image == null || frame.image.getWidth() != width || frame.image.getHeight() != height) {
			frame.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			view.setImage(frame.image);
		}
		DecoderConfig config = new DecoderConfig(bitsPerPixel, encoding);
		zipDecoder.setup(config);
		jexDecoder.setup(config);
		StatusBar statusBar = AppState.getInstance().getStatusBar();
		statusBar.setResolutionText(width + " x " + height);
		statusBar.setColorDepth(bitsPerPixel);
		statusBar.setScreenUsage(view.getScreenScale());
	}

	/** At the first frame the animation gives way to the screen. */
	private void showScreen() {
		if (screenShown) {
			return;
		}
		screenShown = true;
		SwingUtilities.invokeLater(() -> {
			remove(animation);
			add(view, BorderLayout.CENTER);
			add(view.scrollBars.vertical, BorderLayout.EAST);
			add(view.scrollBars.horizontal, BorderLayout.SOUTH);
			revalidate();
			repaint();
		});
	}
}
