package ui.action;

/**
 * The state of a file transfer as the host reports it (status message 202/1).
 */
public final class SendAction {

	/** The host's last transfer status. */
	public volatile int status = 0;
}
