package ui.browser;

import app.state.AppState;

/**
 * Keeps the title bar's clock at the status bar's time, once a second, until interrupted.
 */
final class ClockUpdater extends Thread {

	private TitleBar owner;

	ClockUpdater(TitleBar owner) {
		this.owner = owner;
		setDaemon(true);
	}

	@Override
	public final void run() {
		while (!isInterrupted()) {
			owner.timeLabel.setText(AppState.getInstance().getStatusBar().getTimeText());
			try {
				sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
