/*
 * Moves the owner's horizontal scroll bar left one unit about every 3 ms, calling scrollChanged
 * each step, until scrollingLeft clears or the value reaches 0.
 */
package decorder.scapDec;

final class ScrollLeftThread extends Thread {
	private ScreenPanel	owner;

	ScrollLeftThread(ScreenPanel screenPanel) {
		this.owner = screenPanel;
	}

	@Override
	public final void run() {
		while (owner.scrollingLeft && this.owner.scrollBars.horizontal.getValue() != 0) {
			try {
				sleep(3L);
			}
			catch (Exception localException) {
			}
			this.owner.scrollBars.horizontal.setValue(this.owner.scrollBars.horizontal.getValue() - 1);
			this.owner.scrollChanged();
		}
	}
}
