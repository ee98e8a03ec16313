/*
 * Wraps an SWT Label as an icon button whose painting goes to a listener given this object, and
 * keeps an integer state that pointer and enable calls change before asking the label to redraw.
 * The state is 0 at rest, 1 on hover or hit, 2 when pressed or highlighted and 3 when disabled.
 * While disabled, the press, highlight and hover setters return early, but hitTest still changes
 * state.
 */
package ui.browser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class ImageButton
{
	private int reservedC;
	private int reservedD;
	private int reservedE;
	Image icon;
	int state;
	int size;
	private boolean pressed;
	private boolean enabled;
	public Label label;
	
	@SuppressWarnings("unused")
	private static final int RESERVED_STATE = 0;
	
	/**
	 * The label must exist before the paint listener is registered, because registration reads
	 * label; size ends at 20.
	 */
	public ImageButton(Composite parent, Image icon, int style)
	{
		state = 0;
		size = 0;
		pressed = false;
		enabled = true;
		label = new Label(parent, SWT.NO_BACKGROUND);
		this.icon = icon;
		size = 20;
		registerPaintListener();
	}
	
	/**
	 * Leaves label null, so every method that touches label needs the other constructor.
	 */
	public ImageButton()
	{
	}
	
	private void registerPaintListener()
	{
		label.addPaintListener(new ImageButtonPainter(this));
	}
	
	public final void addListener(int eventType, Listener listener)
	{
		label.addListener(eventType, listener);
	}
	
	private void setLabelVisible(boolean visible)
	{
		label.setVisible(visible);
	}
	
	public final void placeLabel(int x, int y, int width, int height)
	{
		label.setBounds(x, y, width, height);
	}
	
	/**
	 * pressed is remembered so setHovered and clearHover leave state 2 alone while the button is
	 * held.
	 */
	final void setPressed(boolean pressed)
	{
		if (!enabled)
		{
			return;
		}
		
		this.pressed = pressed;
		if (pressed)
		{
			state = 2;
		}
		else
		{
			state = 0;
		}
		label.redraw();
	}
	
	public final void setHighlighted(boolean highlighted)
	{
		if (!enabled)
		{
			return;
		}
		
		state = highlighted ? 2 : 0;
		label.redraw();
	}
	
	public final boolean hitTest(int x, int y)
	{
		boolean isHit = false;
		Rectangle bounds = label.getBounds();
		// x and y are shifted by the label's own origin before the bounds test; with bounds
		// (100,50,20,20), point (5,5) tests (105,55), a hit.
		if (bounds.contains(x + bounds.x, y + bounds.y))
		{
			isHit = true;
			state = 1;
		}
		else
		{
			state = 0;
		}
		label.redraw();
		return isHit;
	}
	
	public final void setHovered()
	{
		if (!enabled)
		{
			return;
		}
		
		if (!pressed)
		{
			state = 1;
			label.redraw();
		}
	}
	
	public final void clearHover()
	{
		if (!enabled)
		{
			return;
		}
		
		if (!pressed)
		{
			state = 0;
			label.redraw();
		}
	}
	
	/**
	 * No redraw here, so state 3 shows only on the next paint.
	 */
	private void setEnabledState(boolean enabled)
	{
		this.enabled = enabled;
		if (!enabled)
		{
			state = 3;
		}
		else
		{
			state = 0;
		}
	}
	
	private void setLabelText(String text)
	{
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		label.setText(text);
	}
	
	private boolean isEnabled()
	{
		return enabled;
	}
}
