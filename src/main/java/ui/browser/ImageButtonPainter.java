/*
 * Paints the owning ImageButton by copying one size-by-size square from its icon strip, picked by
 * state, to the label's top-left corner.
 */
package ui.browser;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;

final class ImageButtonPainter
implements PaintListener
{
	private ImageButton owner;
	
	ImageButtonPainter(ImageButton ib)
	{
		owner = ib;
	}
	
	public final void paintControl(PaintEvent e)
	{
		GC gc = e.gc;
		gc.drawImage(
			owner.icon,
			owner.state * owner.size,
			0,
			owner.size,
			owner.size,
			0,
			0,
			owner.size,
			owner.size
		);
	}
}
