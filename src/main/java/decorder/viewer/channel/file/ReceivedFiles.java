package decorder.viewer.channel.file;

/**
 * Names the Preferences node that records the received files: each key is a file's path
 * relative to the received-files folder (or "#fileNameTooLong#" and a time, with the path as the
 * value), each value the time it was received.
 */
public final class ReceivedFiles {

	private ReceivedFiles() {
	}
}
