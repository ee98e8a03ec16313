package app.state;

import java.awt.Color;

/**
 * The colours of the skinned dialog frames.
 */
public final class ThemeColors {

	public Color sideColor = AppState.getInstance().getBackgroundColor();
	public Color borderColor = new Color(0, 77, 105);
	public Color captionColor = Color.WHITE;
	public Color separatorColor = new Color(154, 228, 255);
}
