package decorder.scapDec;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.AnimatedPanel;

/**
 * The viewer core: the screen area of the main window. It shows the connecting animation until
 * the remote screen arrives.
 */
public final class JScreenViewer extends JPanel {

	final AnimatedPanel animation = new AnimatedPanel();
	private volatile boolean focused = false;

	public JScreenViewer() {
		super(new BorderLayout());
		add(animation, BorderLayout.CENTER);
	}

	/** Whether the viewer window is the active one. */
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isFocused() {
		return focused;
	}
}
