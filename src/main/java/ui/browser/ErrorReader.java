package ui.browser;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Prints what the child viewer process writes to its error stream.
 */
final class ErrorReader extends Thread {

	private ViewerProcess owner;

	ErrorReader(ViewerProcess owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(owner.process.getErrorStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				System.err.println(line);
			}
		} catch (Exception e) {
			return;
		}
	}
}
