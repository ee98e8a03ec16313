/*
 * Paints the thickness popup: a background, a band behind the row matching the owner's current
 * thickness, a raised edge in the owner's border and shadow colors, and nine labelled sample lines
 * of width 1 to 9. The row geometry, 20 px rows from y=5, matches the hit test in
 * ThicknessMoveListener.
 */
package ui.popup;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import app.state.AppState;

final class ThicknessPanel extends JPanel
{
    private ThicknessPopup owner = null;

    public ThicknessPanel(ThicknessPopup owner)
    {
        this.owner = owner;
    }

    public final void paintComponent(Graphics gr)
    {
        super.paintComponents(gr);
        Graphics2D g = (Graphics2D) gr;
        int widthM = getWidth() - 1;
        int heightM = getHeight() - 1;
        g.setColor(AppState.getInstance().getBackgroundColor());
        g.fillRect(0, 0, widthM, heightM);
        g.setColor(AppState.getInstance().getBorderColor());

        for (int i = 0; i < 9; i++)
        {
            // Only a thickness from 1 to 9 draws the band. The initial value 0, held until the
            // first activation, draws none.
            if (owner.thickness == i + 1)
            {
                g.fillRect(6, 5 + (20 * (owner.thickness - 1)), widthM - 12, 20);
            }
        }
        g.setColor(owner.borderColor);
        g.drawLine(0, 0, widthM, 0);
        g.drawLine(0, 0, 0, heightM);
        g.setColor(owner.shadowColor);
        g.drawLine(widthM, 0, widthM, heightM);
        g.drawLine(0, heightM, widthM, heightM);

        g.setColor(Color.BLACK);

        for (int j = 0; j < 9; j++)
        {
            g.drawString((j + 1) + " pixel", 8, 20 + j * 20);
            // Each label starts at x=8, and its sample line runs from x=58 to 165 through the
            // middle of its row. For example, row j=2 is drawn at y=55 with a 3 px stroke.
            g.setStroke(new BasicStroke(j + 1));
            g.drawLine(58, 15 + j * 20, 165, 15 + j * 20);
        }
    }
}
