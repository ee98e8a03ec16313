package clipboard;

/**
 * The HTTP request methods.
 */
public final class ClipboardFlavor {

	public static final int GET = 0;
	public static final int POST = 1;

	private ClipboardFlavor() {
	}
}
