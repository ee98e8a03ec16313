package ui.popup;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.state.AppState;

/**
 * Toolbar panel holding five colored buttons at fixed positions.
 * 
 */
public final class ToolbarPanel extends JPanel implements ComponentListener {
	/** The background color used for the toolbar. */
	private Color background = AppState.getInstance().getBackgroundColor();
	/** The last button in the toolbar. */
	private JButton lastButton;
	/** The buttons in the Toolbar. */
	private JButton redButton;
	private JButton spareButton;
	private JButton yellowButton;
	private JButton greenButton;
	private JButton blueButton;
	private JButton extraButton;
	private JButton reserveButton;
	private JButton backupButton;

	/**
	 * A null layout means the buttons only have a size once componentResized or layoutButtons sets
	 * their bounds; until then they are zero-sized.
	 */
	public ToolbarPanel() {
		this.redButton = new RedButton(this);
		this.blueButton = new BlueButton(this);
		this.yellowButton = new YellowButton(this);
		this.greenButton = new GreenButton(this);
		this.lastButton = new ToolbarButton(this);
		// With a null layout, no layout manager will position the added buttons.
		setLayout(null);
		addComponentListener(this);
		add(redButton);
		add(blueButton);
		add(yellowButton);
		add(greenButton);
		add(lastButton);
		setBackground(this.background);
	}

	/**
	 * Returns the red button.
	 * 
	 * @return the red button
	 */
	private JButton getRedButton() {
		return this.redButton;
	}

	/**
	 * Returns the blue button.
	 * 
	 * @return the blue button
	 */
	private JButton getBlueButton() {
		return this.blueButton;
	}

	/**
	 * Returns the yellow button.
	 * 
	 * @return the yellow button
	 */
	private JButton getYellowButton() {
		return this.yellowButton;
	}

	/**
	 * Returns the green button.
	 * 
	 * @return the green button
	 */
	private JButton getGreenButton() {
		return this.greenButton;
	}

	/**
	 * Returns the last button.
	 * 
	 * @return the last button
	 */
	private JButton getLastButton() {
		return this.lastButton;
	}

	/**
	 * Hook method for creating the 5 buttons in the toolbar
	 */
	private void initButtons() {
		// This repeats the constructor's work. Calling it on an existing panel would add a second
		// set of buttons and register this listener twice.
		this.redButton = new RedButton(this);
		this.blueButton = new BlueButton(this);
		this.yellowButton = new YellowButton(this);
		this.greenButton = new GreenButton(this);
		this.lastButton = new ToolbarButton(this);
		setLayout(null);
		addComponentListener(this);
		add(redButton);
		add(blueButton);
		add(yellowButton);
		add(greenButton);
		add(lastButton);
		setBackground(this.background);
	}

	/**
	 * Hook method for layouting the toolbar buttons
	 */
	private void layoutButtons() {
		// Buttons are 20x20 at y=4. Their x steps are 22 from 6 to 28 and 23 from 28 onward, up to
		// 97.
		redButton.setBounds(6, 4, 20, 20);
		blueButton.setBounds(28, 4, 20, 20);
		yellowButton.setBounds(51, 4, 20, 20);
		greenButton.setBounds(74, 4, 20, 20);
		lastButton.setBounds(97, 4, 20, 20);
	}

	/** Unused listener implementation. */
	public final void componentHidden(ComponentEvent componentEvent) {
	}

	/** Unused listener implementation. */
	public final void componentMoved(ComponentEvent componentEvent) {
	}

	/**
	 * Listener method for panel resizing. Repositions the toolbar buttons
	 * (f.e. when window is resized)
	 * 
	 * @param componentEvent - the event object describing the event
	 */
	public final void componentResized(ComponentEvent componentEvent) {
		// The bounds are fixed, so resizing only reapplies the same positions and never scales
		// them.
		redButton.setBounds(6, 4, 20, 20);
		blueButton.setBounds(28, 4, 20, 20);
		yellowButton.setBounds(51, 4, 20, 20);
		greenButton.setBounds(74, 4, 20, 20);
		lastButton.setBounds(97, 4, 20, 20);
	}

	/** Unused listener implementation. */
	public final void componentShown(ComponentEvent componentEvent) {
	}
}
