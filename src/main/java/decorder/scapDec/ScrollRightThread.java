/*
 * Moves the owner's horizontal scroll bar right one unit about every 3 ms, calling scrollChanged
 * each step, until scrollingRight clears or the value plus the owner's width equals the bar's
 * maximum.
 */
package decorder.scapDec;

final class ScrollRightThread extends Thread {
	private ScreenPanel	owner;

	ScrollRightThread(ScreenPanel screenPanel) {
		this.owner = screenPanel;
	}

	@Override
	public final void run() {
		while (owner.scrollingRight
				&& this.owner.scrollBars.horizontal.getValue() + this.owner.getWidth() != this.owner.scrollBars.horizontal.getMaximum()) {
			try {
				sleep(3L);
			}
			catch (Exception localException) {
			}
			this.owner.scrollBars.horizontal.setValue(this.owner.scrollBars.horizontal.getValue() + 1);
			this.owner.scrollChanged();
		}
	}
}
