/*
 * Moves the owner's vertical scroll bar up one unit about every 3 ms, calling scrollChanged each
 * step, until scrollingUp clears or the value reaches 0.
 */
package decorder.scapDec;

final class ScrollUpThread extends Thread {
	private ScreenPanel	owner;

	ScrollUpThread(ScreenPanel screenPanel) {
		this.owner = screenPanel;
	}

	@Override
	public final void run() {
		while (owner.scrollingUp && this.owner.scrollBars.vertical.getValue() != 0) {
			try {
				sleep(3L);
			}
			catch (Exception localException) {
			}
			this.owner.scrollBars.vertical.setValue(this.owner.scrollBars.vertical.getValue() - 1);
			this.owner.scrollChanged();
		}
	}
}
