package ui.browser;

/**
 * A content panel of a FramePanel that can bring itself up to date.
 */
public interface Refreshable {

	void refresh();
}
