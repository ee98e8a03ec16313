package ui.browser;

/**
 * Waits for the program that opened a file to end, then repaints the file table.
 */
final class RefreshThread extends Thread {

	private FileTable table;

	RefreshThread(FileTable table) {
		this.table = table;
	}

	@Override
	public final void run() {
		try {
			if (table.process != null) {
				table.process.waitFor();
			}
		} catch (InterruptedException e) {
			return;
		}
		table.table.repaint();
	}
}
