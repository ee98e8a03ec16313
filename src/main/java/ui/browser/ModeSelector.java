package ui.browser;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The screen colour slider: four states, 4 colours, 256 colours, high colour and true colour.
 */
public final class ModeSelector extends AbstractSelector {

	private static final int STEP = 55;

	public ModeSelector() {
		super(175, 22);
		setSelected(3);
	}

	public final void selectState(int state) {
		setSelected(state);
		repaint();
	}

	@Override
	protected final void paintContent(Graphics g) {
		g.setColor(Color.WHITE);
		g.drawLine(5, 11, 5 + 3 * STEP, 11);
		for (int i = 0; i < 4; i++) {
			g.drawLine(5 + i * STEP, 15, 5 + i * STEP, 18);
		}
		g.drawImage(getIconLoader().thumbIcon.getImage(), 1 + getSelected() * STEP, 1, 9, 20, this);
	}

	/** A click selects the nearest state. */
	@Override
	protected final void onSelect(int off) {
		selectState(Math.max(0, Math.min(3, (off - 5 + STEP / 2) / STEP)));
	}
}
