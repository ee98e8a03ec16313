package ui.browser;

/**
 * Where the navigator draws the scaled screen: its origin, and its distance from the top.
 */
public final class LayoutConstants {

	public static int viewOriginX = 0;
	public static int viewOriginY = 0;
	public static int topOffset = 0;

	private LayoutConstants() {
	}
}
