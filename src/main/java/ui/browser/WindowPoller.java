package ui.browser;

/**
 * Background thread that checks the window's closing flag every 300 ms. The first time it finds
 * the flag unset, it sets it and closes the shell synchronously on the UI thread, then keeps
 * sleeping in an endless loop.
 */
final class WindowPoller extends Thread {
	private UserInfoWindow owner;

	WindowPoller(final UserInfoWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		while (true) {
			try {
				Thread.sleep(300);
			} catch (final Exception e) {
				
			}

			if (!owner.closing) {
				owner.closing = true;
				owner.display.syncExec(new WindowCloser(owner));
			}
		}
	}
}
