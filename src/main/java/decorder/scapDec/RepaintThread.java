/*
 * Repaints the owning ScreenPanel about every 20 ms forever, ignoring any exception, including
 * interrupts.
 */
package decorder.scapDec;

final class RepaintThread extends Thread {
	private ScreenPanel	owner;

	RepaintThread(ScreenPanel screenPanel) {
		this.owner = screenPanel;
	}

	@Override
	public final void run() {
		while (true)
			try {
				this.owner.repaint();
				sleep(20L);
			}
			catch (Exception localException) {
			}
	}
}
