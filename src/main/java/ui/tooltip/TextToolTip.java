package ui.tooltip;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import app.state.AppState;

/**
 * Tooltip component that draws up to two lines of text on a gradient
 * background with a black outline.
 * 
 */
public final class TextToolTip extends JToolTip {
	/** The first line of text drawn in the tip window. */
	private String firstLine = "Hello ^^";
	/** The optional second line of text. */
	private String secondLine;
	/** Font used for the first line, fetched lazily. */
	private Font titleFont = null;
	/** Flag indicating the tip is painted (with a gradient background). */
	private boolean gradientEnabled = false;

	/**
	 * Creates and initializes a new tooltip with the given painting flag.
	 * 
	 * @param gradientEnabled
	 *            if <code> true</code>, the tip is drawn with a gradient
	 *            background; otherwise nothing is painted
	 */
	public TextToolTip(boolean gradientEnabled) {
		// Non-opaque with no border so that only the gradient box drawn in paint shows; Swing
		// paints no default background or border around it.
		setOpaque(false);
		setBorder(null);
		setFont(AppState.getInstance().getNormalFont());
		this.gradientEnabled = gradientEnabled;
		// Heavyweight popups are used for every tooltip in the application, since the shared
		// manager is global, not only for this tip.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
	}

	/**
	 * Sets up the tooltip with a given string of text. The first two lines
	 * (separated by newlines) are used; <code>null</code> is ignored.
	 * 
	 * @param text
	 *            the text to display
	 */
	public final void setText(String text) {
		if (text == null) {
			return;
		}
		// Blank lines are skipped, because StringTokenizer treats consecutive newlines as one
		// delimiter. For example "a\n\nb" gives first line "a" and second line "b".
		StringTokenizer tokenizer = new StringTokenizer(text, "\n");
		int index = 0;
		// A text with a single line has no second line.
		this.secondLine = null;
		while (tokenizer.hasMoreTokens()) {
			// Tokens after the second are consumed but dropped.
			if (index == 0) {
				this.firstLine = tokenizer.nextToken();
			} else if (index == 1) {
				this.secondLine = tokenizer.nextToken();
			} else {
				tokenizer.nextToken();
			}
			index++;
		}
	}

	@Override
	public final void update(Graphics graphics) {
		// intentionally does nothing
	}

	/**
	 * Nothing at all is drawn when the gradient flag is false, not even the text.
	 */
	@Override
	public final void paint(Graphics graphics) {
		if (this.firstLine == null) {
			return;
		}
		if (this.gradientEnabled) {
			// draw a gradient box as the bg
			int width = getWidth();
			int height = getHeight();
			Graphics2D g2 = (Graphics2D) graphics;
			// The gradient runs vertically, from the text color at the top to the highlight color
			// at the bottom, and does not cycle.
			g2.setPaint(new GradientPaint(width / 2, 0.0F, AppState.getInstance().getTextColor(),
					width / 2, height, AppState.getInstance().getHighlightColor(), false));
			g2.fillRect(0, 0, width, height);
			// use black as the outline color
			g2.setColor(Color.black);
			// The width and height are reduced by one so that the right and bottom edges of the
			// outline fall inside the component.
			Rectangle rectangle = new Rectangle(0, 0, width - 1, height - 1);
			g2.setStroke(new BasicStroke(1.0F));
			g2.draw(rectangle);
			// The metrics come from the graphics font before the title font is set, so line
			// spacing follows that font rather than the small font.
			FontMetrics fontMetrics = g2.getFontMetrics();
			int ascent = fontMetrics.getAscent();
			Font font = getFont();
			g2.setColor(Color.black);
			if (titleFont == null) {
				titleFont = AppState.getInstance().getSmallFont();
			}
			g2.setFont(titleFont);
			// The baseline sits one line height down from the top, at an x inset of 5.
			g2.drawString(this.firstLine, 5, fontMetrics.getHeight());
			g2.setFont(font);
			if (secondLine != null) {
				// The second line is indented by two spaces and placed on a baseline of twice the
				// line height plus 5; for a line height of 15 that is y=35.
				g2.drawString("  " + secondLine, 5, (fontMetrics.getHeight() << 1) + 5);
			}
		}
	}

	/**
	 * Calculates and returns the preferred Dimensions for the tooltip depending
	 * on how much text it has to draw.
	 * 
	 * @return the preferred dimensions of the tooltip component
	 */
	public final Dimension getPreferredSize() {
		int height = 0;
		int width = 0;
		// A null first line is replaced with an empty string, so after this call paint no longer
		// skips drawing.
		if (this.firstLine == null) {
			this.firstLine = "";
		}
		FontMetrics fontMetrics = getFontMetrics(getFont());
		int numberOfLines = 1;
		width = SwingUtilities.computeStringWidth(fontMetrics, this.firstLine);
		if (this.secondLine != null) {
			numberOfLines = numberOfLines+1;
			int secondLineWidth = SwingUtilities.computeStringWidth(fontMetrics, this.secondLine);
			width = width < secondLineWidth ? secondLineWidth : width;
		}
		// Each line's height is taken from the component font, with no gap between lines. For
		// example, two lines of height 15 give 30, and the returned size is then 45 tall.
		height = fontMetrics.getHeight() * numberOfLines;
		// width and height are calculated from the number of lines and the
		// widest string, plus a margin
		return new Dimension(width + 15, height + 15);
	}
}
