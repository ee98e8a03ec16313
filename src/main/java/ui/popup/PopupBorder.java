/*
 * Border that reserves 3 px below and to the right of the content, with no top or left inset, and
 * paints nothing there.
 */
package ui.popup;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

final class PopupBorder extends AbstractBorder {

	private int bottomInset = 3;
	private int rightInset = 3;
	private Insets insets = new Insets(0, 0, bottomInset, rightInset);

    public PopupBorder(int bottomInset, int rightInset)
    {
    }

    public final Insets getBorderInsets(Component component)
    {
        return insets;
    }

    public final Insets getBorderInsets(Component component, Insets insets)
    {
        // This overload fills the Insets object the caller passes in and returns it, rather than
        // the field.
        insets.set(0, 0, bottomInset, rightInset);
        return insets;
    }

    public final void paintBorder(Component component, Graphics g, int x, int y, int w, int h)
    {
    }
}
