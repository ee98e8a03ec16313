package ui.browser;

import javax.swing.JPanel;

/**
 * A panel of two buttons, a tool button and an alternative one, painted by their hover and
 * press states.
 */
public final class ButtonPanel extends JPanel implements Refreshable {

	boolean toolHovered, toolPressed, altHovered, altPressed;
	private final ToolButton toolButton = new ToolButton(this, "Tool");
	private final ToolButtonAlt altButton = new ToolButtonAlt(this, "Alt");

	public ButtonPanel(FramePanel parent) {
		super(null);
		setSize(200, 80);
		toolButton.setBounds(10, 20, 85, 40);
		altButton.setBounds(105, 20, 85, 40);
		toolButton.addMouseListener(new HoverListener(this));
		altButton.addMouseListener(new PressListener(this));
		add(toolButton);
		add(altButton);
	}

	/** The tool button was released: it is painted again in its new state. */
	void toolReleased() {
		toolButton.repaint();
	}

	/** The alternative button was released. */
	void altReleased() {
		altButton.repaint();
	}

	@Override
	public final void refresh() {
		repaint();
	}
}
