package ui.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import app.state.AppState;

/**
 * This class implements an undecorated, always-on-top popup dialog holding a
 * ColorGridPanel.
 * 
 * 
 */
public final class PopupDialog extends JDialog {
	/** The dialog that owns this popup. */
	ToolbarPopup owner = null;

	/**
	 * State flag. Indicates whether the owner shall stay open when this popup
	 * loses focus.
	 */
	boolean stayOpen = false;
	
	/** The popup frame's contents. */
	private JPanel contentPanel = null;

	/** Color used for highlights. */
	Color highlight = new Color(154, 228, 255);

	/** Color used for shadows. */
	Color shadow = new Color(0, 77, 105);

	/**
	 * 2D offsets. savedOffset is copied into currentOffset whenever the
	 * window is activated.
	 * 
	 */
	int[] savedOffset = { 2, 0 }, currentOffset = new int[2];

	/** Grid of colors. */
	Color[][] colorGrid = null;

	/** Whether the pointer is over the automatic-colour row. */
	boolean autoColorHovered = false;

	/**
	 * Creates a new popup dialog for the given owner, using a ColorGridPanel
	 * as its content.
	 * 
	 * @param proxy
	 *            the dialog this window belongs to
	 * 
	 */
	public PopupDialog(JDialog proxy) {
		super(AppState.getInstance().getFrame(), false);
		// The cast requires the proxy to be a ToolbarPopup, or construction throws
		// ClassCastException.
		this.owner = (ToolbarPopup) proxy;
		setLayout(new BorderLayout());
		setUndecorated(true);
		// The listeners are registered before the content exists; they hold only a reference to
		// this dialog.
		addListeners();
		setAlwaysOnTop(true);
		// Constructed after the owner is set, since the grid panel receives this dialog.
		this.contentPanel = new ColorGridPanel(this);
		contentPanel.setLayout(null);
		add(this.contentPanel, BorderLayout.CENTER);
		resizeDialog(185, 160);
	}

	/**
	 * Sets the container panel and the dialog to a fixed size of 185x160.
	 * 
	 * @param width - ignored
	 * @param height - ignored
	 * 
	 */
	private void resizeDialog(int width, int height) {
		// The arguments are ignored, and the size is always 185x160.
		this.contentPanel.setPreferredSize(new Dimension(185, 160));
		this.setSize(new Dimension(185, 160));
	}

	/**
	 * Adds the necessary listeners to the popup menu.
	 */
	private void addListeners() {
		addWindowListener(createWindowListener());
		addMouseListener(createMouseListener());
		addMouseMotionListener(createMouseMotionListener());
	}
	
	/**
	 * Set the popup menu invisible.
	 */
	void hidePopup() {
		if (isVisible()) {
			setVisible(false);
		}
	}

	/**
	 * Hook method. Creates a custom listener for our popup window.
	 * 
	 * @return a new PopupWindowListener
	 */
	private WindowListener createWindowListener() {
		return new PopupWindowListener(this);
	}

	/**
	 * Hook method. Creates a new mouse listener for the popup window.
	 * 
	 * @return the created mouse listener
	 */
	private MouseListener createMouseListener() {
		return new ColorGridClickListener(this);
	}
	
	/**
	 * Hook method. Creates a new mouse motion listener for the popup window.
	 * 
	 * @return the created mouse motion listener
	 */
	private MouseMotionAdapter createMouseMotionListener() {
		return new ColorGridMoveListener(this);
	}

}
