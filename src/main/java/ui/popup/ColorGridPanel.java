/*
 * Fills the shared dialog's colorGrid with the 5 by 8 palette and paints the colour popup from the
 * dialog's state: an auto-colour row at the top, then the swatch grid with a white box around the
 * cell at currentOffset. The move and click listeners write that state and ask for repaints, while
 * this panel only reads it, so all three stay in step through the PopupDialog fields.
 */
package ui.popup;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import app.state.AppState;
import clipboard.ResourceManager;

final class ColorGridPanel extends JPanel {
	private PopupDialog picker = null;

	public ColorGridPanel(PopupDialog dialog) {
		this.picker = dialog;
		initColors();
	}

	/**
	 * Each innermost triple is the red, green and blue passed to new Color; the width of the grid
	 * comes from the first row, so every row needs at least that many triples.
	 */
	private void initColors() {
		int[][][] colorValues =
			new int[][][] {
				{
					{ 0, 0, 0 },
					{ 165, 42, 0 },
					{ 0, 64, 64 },
					{ 0, 85, 0 },
					{ 0, 0, 94 },
					{ 0, 0, 139 },
					{ 75, 0, 130 },
					{ 40, 40, 40 }},
				{
					{ 139, 0, 0 },
					{ 255, 104, 32 },
					{ 139, 139, 0 },
					{ 0, 147, 0 },
					{ 56, 142, 142 },
					{ 0, 0, 255 },
					{ 123, 123, 192 },
					{ 102, 102, 102 }},
				{
					{ 255, 0, 0 },
					{ 255, 173, 91 },
					{ 50, 205, 50 },
					{ 60, 179, 113 },
					{ 51, 204, 204 },
					{ 125, 158, 192 },
					{ 128, 0, 128 },
					{ 127, 127, 127 }},
				{
					{ 255, 192, 203 },
					{ 255, 215, 0 },
					{ 255, 255, 0 },
					{ 0, 255, 0 },
					{ 0, 255, 255 },
					{ 0, 204, 255 },
					{ 234, 128, 102 },
					{ 192, 192, 192 }},
				{
					{ 255, 228, 225 },
					{ 255, 254, 153 },
					{ 255, 255, 224 },
					{ 204, 255, 204 },
					{ 204, 255, 255 },
					{ 153, 204, 255 },
					{ 204, 153, 255 },
					{ 255, 255, 255 }}};

		picker.colorGrid = new Color[5][(colorValues[0]).length];

		for (int row = 0; row < 5; row++) {
			for (int col = 0; col < (colorValues[0]).length; col++) {
				picker.colorGrid[row][col] =
					new Color(colorValues[row][col][0], colorValues[row][col][1], colorValues[row][col][2]);
			}
		}
	}

	/**
	 * Swatch geometry here must match the hit boxes in ColorGridMoveListener: cell (i, j) is a 15
	 * px square at x = 8 + 22j, y = 40 + 23i.
	 */
	public final void paintComponent(Graphics g) {
		super.paintComponents(g);
		Graphics2D g2d = (Graphics2D) g;
		// One less than the size so the bevel lines fall on the last pixel column and row.
		int widthM = getWidth() - 1;
		int heightM = getHeight() - 1;
		g2d.setColor(AppState.getInstance().getBackgroundColor());
		g2d.fillRect(0, 0, widthM, heightM);

		// The hover band is filled before the bevel, swatch and label so they draw over it.
		if (picker.autoColorHovered) {
			g2d.setColor(AppState.getInstance().getBorderColor());
			g2d.fillRect(5, 7, widthM - 12, 23);
		}
		// Highlight colour on the top and left edges, shadow colour on the right and bottom.
		g2d.setColor(picker.highlight);
		g2d.drawLine(0, 0, widthM, 0);
		g2d.drawLine(0, 0, 0, heightM);
		g2d.setColor(picker.shadow);
		g2d.drawLine(widthM, 0, widthM, heightM);
		g2d.drawLine(0, heightM, widthM, heightM);

		Color lineColor = new Color(153, 153, 153);
		g2d.setColor(Color.RED);
		g2d.fillRect(8, 10, 15, 15);
		g2d.setColor(lineColor);
		g2d.drawRect(8, 10, 15, 15);
		g2d.setColor(Color.BLACK);

		g2d.drawString(ResourceManager.current().getString("S_AUTOCOLOR"), 70, 23);

		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 8; j++) {
				g2d.setColor(picker.colorGrid[i][j]);
				g2d.fillRect(8 + (j * 22), 40 + (i * 23), 15, 15);
				g2d.setColor(lineColor);
				g2d.drawRect(8 + (j * 22), 40 + (i * 23), 15, 15);

				if ((picker.currentOffset[0] == i) && (picker.currentOffset[1] == j)) {
					// Draw selection box
					g2d.setColor(Color.WHITE);
					// The box starts 2 px above and to the left of the swatch and is 4 px larger,
					// e.g. cell (1, 2) gets a box at (50, 61).
					g2d.drawRect(6 + (j * 22), 38 + (i * 23), 19, 19);
				}
			}
		}
	}

	private static int[][][] defaultPalette() {
		return new int[][][] {
			{
				{ 0, 0, 0 },
				{ 165, 42, 0 },
				{ 0, 64, 64 },
				{ 0, 85, 0 },
				{ 0, 0, 94 },
				{ 0, 0, 139 },
				{ 75, 0, 130 },
				{ 40, 40, 40 }},
			{
				{ 139, 0, 0 },
				{ 255, 104, 32 },
				{ 139, 139, 0 },
				{ 0, 147, 0 },
				{ 56, 142, 142 },
				{ 0, 0, 255 },
				{ 123, 123, 192 },
				{ 102, 102, 102 }},
			{
				{ 255, 0, 0 },
				{ 255, 173, 91 },
				{ 50, 205, 50 },
				{ 60, 179, 113 },
				{ 51, 204, 204 },
				{ 125, 158, 192 },
				{ 128, 0, 128 },
				{ 127, 127, 127 }},
			{
				{ 255, 192, 203 },
				{ 255, 215, 0 },
				{ 255, 255, 0 },
				{ 0, 255, 0 },
				{ 0, 255, 255 },
				{ 0, 204, 255 },
				{ 234, 128, 102 },
				{ 192, 192, 192 }},
			{
				{ 255, 228, 225 },
				{ 255, 254, 153 },
				{ 255, 255, 224 },
				{ 204, 255, 204 },
				{ 204, 255, 255 },
				{ 153, 204, 255 },
				{ 204, 153, 255 },
				{ 255, 255, 255 }}};
	}
}
