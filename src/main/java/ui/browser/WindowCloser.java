package ui.browser;

/**
 * Closes the UserInfoWindow's shell when run and ignores any exception; callers pass it to
 * syncExec so it runs on the UI thread.
 */
final class WindowCloser implements Runnable {
	private UserInfoWindow owner;

	WindowCloser(final UserInfoWindow owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			owner.shell.close();
		} catch (final Exception e) {
			
		}
	}
}
