/*
 * Five-level slider drawn inside a 113 by 30 transparent selector: a horizontal track with five
 * ticks and a thumb icon whose x position is its only drawing state. Each selection, from onSelect
 * or setLevel, stores the level in the base class, moves the thumb to that level's fixed x and
 * repaints; it starts at level 4.
 */
package ui.browser;

import java.awt.Graphics;

@SuppressWarnings("serial")
public final class ZoomSlider extends AbstractSelector {

	private int width = 108;
	private int step = 27;
	private int thumbOff = 9;
	private int height = 21;
	/**
	 * 104 px, equal to level 4's position 3 + 108 - 7, matching the constructor's selection.
	 */
	private int thumbX = width - 4;
	private int margin = 3;

	public ZoomSlider() {
		super(113, 30);
		this.setSelected(4);
	}

	@Override
	protected final void paintContent(final Graphics g) {
		final int topSliderY = 12;
		final int topSliderX = 5;
		final int bottomSliderY = 25;
		
		g.drawLine(topSliderX, topSliderY, topSliderX + width, topSliderY);
		// currentX stays 0, so ticks land at x 7, 32, 59, 86 and 108 between y 25 and 27, the two
		// ends nudged inward.
		final int currentX = 0;
		for (int i = 0; i < 5; i++) {
			final int cx = step * i;
			switch(i) { 
			case 0: 
				g.drawLine(topSliderX + currentX + 2, bottomSliderY, topSliderX + currentX + 2, bottomSliderY + 2);
				break;
			case 4: 
				g.drawLine(topSliderX + (step << 2) - 5, bottomSliderY, topSliderX + (step << 2) - 5, bottomSliderY + 2);
				break;
			default:
				g.drawLine(topSliderX + currentX + cx, bottomSliderY, topSliderX + currentX + cx,  bottomSliderY + 2);
				break;
			}
		}
		g.drawImage(this.getIconLoader().thumbIcon.getImage(), thumbX, 3, thumbOff, height, this);
	}

	/* (non-Javadoc)
	 * @see ui.browser.AbstractSelector#onSelect(int)
	 */
	@Override
	protected final void onSelect(final int off) {
		
		// Midpoints margin + k*step + 13 split the track at 16, 43, 70, 97 and 124, and a press
		// between two midpoints selects that level. A press just left of the current level's point
		// margin + level*step drops one level instead: at level 4, off 110 (below 111) gives level
		// 3, while off 60 falls in 43 to 70 and gives level 2. Offsets matching no branch leave
		// the selection unchanged.
		if (((off < (margin + (step / 2)) && this.getSelected() != 0))
				|| (off < (margin + step)) && this.getSelected() == 1) {
			this.selectLevel0();
		} else if ((off < (margin + (step / 2)) && this.getSelected() == 0)
				|| (off >= (margin + (step / 2)) && off < (margin + step + (step / 2))
						&& this.getSelected() != 1)
				|| (off < (margin + (step << 1)) && this.getSelected() == 2)) {
			this.selectLevel1();
		} else if ((off < (margin + (step << 1)) && this.getSelected() == 1)
				|| (off >= (margin + step + (step / 2)) && off < (margin + (step << 1) + (step / 2))
						&& this.getSelected() != 2)
				|| (off < (margin + (step * 3)) && this.getSelected() == 3)) {
			this.selectLevel2();
		} else if ((off < (margin + (step * 3)) && this.getSelected() == 2)
				|| (off >= (margin + (step << 1) + (step / 2)) && off < (margin + (step * 3) + (step / 2))
						&& this.getSelected() != 3)
				|| (off < (margin + (step << 2)) && this.getSelected() == 4)) {
			this.selectLevel3();
		} else if ((off > (margin + (step * 3)) && this.getSelected() == 3)
				|| (off >= (margin + (step * 3) + (step / 2)) && off < (margin + (step << 2)
						+ (step / 2)) && this.getSelected() != 4)) {
			this.selectLevel4();
		}
		
	}
	
	private void selectLevel0() {
		this.setSelected(0);
		this.thumbX = margin;
		this.repaint();
	}

	private void selectLevel1() {
		this.setSelected(1);
		this.thumbX = margin + this.step - 3;
		this.repaint();
	}

	private void selectLevel2() {
		this.setSelected(2);
		this.thumbX = margin + (this.step << 1) - 3;
		this.repaint();
	}
	
	private void selectLevel3() {
		this.setSelected(3);
		this.thumbX = margin + (this.step * 3) - 3;
		this.repaint();
	}
	
	private void selectLevel4() {
		this.setSelected(4);
		this.thumbX = margin + (this.step << 2) - 7;
		this.repaint();
	}
	
	/**
	 * Levels outside 0 to 4 are ignored.
	 */
	public final void setLevel(final int level) {
		if(level == 0)
			this.selectLevel0();
		else if(level == 1)
			this.selectLevel1();
		else if(level == 2)
			this.selectLevel2();
		else if(level == 3)
			this.selectLevel3();
		else if(level == 4)
			this.selectLevel4();
	}
}
