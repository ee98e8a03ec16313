package ui.browser;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;

import app.state.AppState;

/**
 * The undecorated dialog that holds a FramePanel of one kind. Dragging the frame moves it.
 */
public final class NavigatorDialog extends JDialog {

	/** The screen session of the viewer. */
	private static int sessionId = 1;

	private final int kind;
	private Point pressPoint = null;

	/** Opens the dialog of the kind, sized to hold a content panel of the given size. */
	public NavigatorDialog(JComponent parent, int kind, int contentWidth, int contentHeight) {
		super(AppState.getInstance().getFrame(), false);
		this.kind = kind;
		setUndecorated(true);
		FramePanel frame = new FramePanel(parent, this, kind);
		setContentPane(frame);
		int caption = kind == 4 || kind == 8 ? 22 : 20;
		setSize(contentWidth + 10, contentHeight + caption + 12);
		setLocationRelativeTo(getOwner());
		AppState.getInstance().getWindowManager().setDialog(this);
	}

	public static int getSessionId() {
		return sessionId;
	}

	/** 999 keeps the dialog open when the preferences are reloaded: the full-screen title bar. */
	public int getVisibleMode() {
		return kind == 15 ? 999 : kind;
	}

	public void close() {
		setVisible(false);
		dispose();
		if (AppState.getInstance().getWindowManager().getDialog() == this) {
			AppState.getInstance().getWindowManager().setDialog(null);
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		pressPoint = e.getPoint();
	}

	public void mouseReleased(MouseEvent e) {
		pressPoint = null;
	}

	public void mouseDragged(MouseEvent e) {
		if (pressPoint != null) {
			setLocation(getX() + e.getX() - pressPoint.x, getY() + e.getY() - pressPoint.y);
		}
	}
}
