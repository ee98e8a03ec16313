/*
 * Base for small transparent selector panels: construction pulls the shared icon loader from
 * AppState, attaches a SeekClickListener built on this panel and fixes the preferred size.
 * Painting runs the normal panel paint, then the subclass's paintContent; subclasses keep the
 * chosen index with setSelected and implement onSelect.
 */
package ui.browser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

import app.ResourceIconLoader;
import app.state.AppState;

@SuppressWarnings("serial")
public abstract class AbstractSelector extends JPanel {
	private ResourceIconLoader iconLoader = null;
	/**
	 * Starts at 0; only subclasses can change it.
	 */
	private int selected = 0;
	
	public AbstractSelector(final int width, final int height) {
		super();
		this.initSelector(width, height);
	}
	
	private void initSelector(final int width, final int height) {
		this.loadIconLoader();
		this.addClickListener();
		// Non-opaque, so the parent's background shows around whatever paintContent draws.
		this.setOpaque(false);
		this.setPreferredSize(new Dimension(width, height));
	}

	private void loadIconLoader() {
		this.iconLoader = AppState.getInstance().getIconLoader();
	}

	private void addClickListener() {
		this.addMouseListener(this.createMouseListener());
	}

	private MouseListener createMouseListener() {
		return new SeekClickListener(this);
	}

	/**
	 * @see #paintContent(Graphics)
	 */
	@Override
	protected void paintComponent(final Graphics gg) {
		super.paintComponent(gg);
		this.paintContent(gg);
	}
	
	protected abstract void paintContent(final Graphics g);

	public final ResourceIconLoader getIconLoader() {
		return this.iconLoader;
	}

	public final int getSelected() {
		return this.selected;
	}

	protected final void setSelected(final int selected) {
		this.selected = selected;
	}
	
	protected abstract void onSelect(final int off);
}
