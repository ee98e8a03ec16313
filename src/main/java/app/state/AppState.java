package app.state;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JFrame;

import app.ResourceIconLoader;
import com.SessionInfo;
import decorder.scapDec.DrawingPanel;
import decorder.scapDec.JScreenViewer;
import decorder.viewer.channel.FrameInfo;
import ui.MainFrame;
import ui.ViewerFrame;
import ui.browser.ImageList;
import ui.StatusBar;

/**
 * The viewer's shared state: the frame, the loaded icon set, the session read from the launch
 * string, the status bar, the theme colours and fonts, and the platform flags.
 */
public final class AppState {

	/** 0 = Windows look and paths, 1 = macOS look and paths (also used on other systems). */
	public static int osType = System.getProperty("os.name", "").startsWith("Windows") ? 0 : 1;
	/** 1 = alternate status-bar logo and the remote-lock sheet. */
	public static int mode = 0;
	/** 0 = the About text is shown; 1 = a 2-s pause before the transfer channel closes. */
	public static int runLevel = 0;
	/** 1 = full control choices and remote resolution; 2 = graphic control only. */
	public static int controlMode = 1;
	/** Not 0 = the zoom badge is drawn as a number. */
	public static int labelMode = 1;
	/** 0 = the default browser engine. */
	public static int engineMode = 0;
	public static boolean redrawRequested = false;

	private static AppState instance = null;

	public boolean exitRequested = false;

	private JFrame frame = null;
	private ResourceIconLoader iconLoader = null;
	private final SessionInfo sessionInfo = new SessionInfo();
	private StatusBar statusBar = null;
	private final WindowManager windowManager = new WindowManager();
	private ImageList imageStore = null;
	/** The screen view of the session. */
	private JScreenViewer viewer = null;
	/** The view's zoom ratio. */
	public final ViewSettings settings = new ViewSettings();
	private char controlType = 'D';
	private char networkType = 'J';
	private int colorBits = 24;
	private int quality = 70;

	private final Color backgroundColor = new Color(26, 86, 112);
	private final Color borderColor = new Color(12, 110, 145);
	private final Color accentColor = new Color(141, 187, 203);
	private final Color panelColor = new Color(255, 255, 0);
	private final Color textColor = Color.BLACK;
	private final Color highlightColor = new Color(255, 255, 225);
	private final Color selectionColor = Color.WHITE;
	private final Font boldFont = new Font("Dialog", Font.BOLD, 12);
	private final Font normalFont = new Font("Dialog", Font.PLAIN, 11);
	private final Font smallFont = new Font("Dialog", Font.PLAIN, 10);

	private AppState() {
	}

	/** Starts a new state; call before any window is built. */
	public static void init() {
		instance = new AppState();
	}

	public static AppState getInstance() {
		return instance;
	}

	/** The path separator of the files the viewer keeps: '\' in the Windows look, else '/'. */
	public static String getPathSeparator() {
		return osType == 0 ? "\\" : "/";
	}

	/** A folder of the viewer's files: kind 1 the screenshots, kind 2 the received files. */
	public static String getDirectory(int kind) {
		String home = System.getProperty("user.home");
		return home + getPathSeparator() + (kind == 2 ? "Received Files" : "Screenshots");
	}

	/** The main panel of the window: it opens the received-files folder. */
	public MainFrame getMainWindow() {
		return ((ViewerFrame) frame).getMainPanel();
	}

	/** The screenshots taken in this session, for the screenshot lists. */
	public synchronized ImageList getImageStore() {
		if (imageStore == null) {
			imageStore = new ImageList();
		}
		return imageStore;
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	public ResourceIconLoader getIconLoader() {
		return iconLoader;
	}

	public void setIconLoader(ResourceIconLoader loader) {
		this.iconLoader = loader;
	}

	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	public JScreenViewer getViewer() {
		return viewer;
	}

	public void setViewer(JScreenViewer viewer) {
		this.viewer = viewer;
	}

	/** The pen: colour and width of what is drawn over the screen. */
	public DrawingPanel getDrawingPanel() {
		return viewer.drawing;
	}

	/** The screen modes the host offers. */
	public FrameInfo getFrameInfo() {
		return viewer.frameInfo;
	}

	/** Forgets the session's web page: its address, user, room and name. */
	public void resetSession() {
		sessionInfo.url = "";
		sessionInfo.encUrid = "";
		sessionInfo.roomId = "";
		sessionInfo.userName = "";
	}

	/** Closes the viewer window. */
	public void disposeFrame() {
		((ViewerFrame) frame).requestClose();
	}

	/** The control type: 'D' fast, 'P' graphic. */
	public char getControlType() {
		return controlType;
	}

	/** The network: 'Z' or 'J' general ('J' with true colour), 'R' fast. */
	public char getNetworkType() {
		return networkType;
	}

	/** The colour bits: 2, 8, 15, 16 or 24. */
	public int getColorBits() {
		return colorBits;
	}

	/** The picture quality: 10, 30, 50, 70 or 90. */
	public int getQuality() {
		return quality;
	}

	/** Stores the screen settings chosen for the session. */
	public void setScreenSettings(char control, char network, int colorBits, int quality) {
		this.controlType = control;
		this.networkType = network;
		this.colorBits = colorBits;
		this.quality = quality;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public Color getAccentColor() {
		return accentColor;
	}

	public Color getPanelColor() {
		return panelColor;
	}

	public Color getTextColor() {
		return textColor;
	}

	public Color getHighlightColor() {
		return highlightColor;
	}

	public Color getSelectionColor() {
		return selectionColor;
	}

	public Font getBoldFont() {
		return boldFont;
	}

	public Font getNormalFont() {
		return normalFont;
	}

	public Font getSmallFont() {
		return smallFont;
	}

	/** Whether a session is active (drives the clock), and the open navigator dialog. */
	public static final class WindowManager {
		private volatile boolean active = false;
		private JDialog dialog = null;

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public JDialog getDialog() {
			return dialog;
		}

		public void setDialog(JDialog dialog) {
			this.dialog = dialog;
		}
	}
}
