/*
 * Shows one thumbnail with an optional caption and a selection outline, inside a Swing panel that
 * belongs to an ImageList. The image is scaled into the panel minus a 20-pixel band at the bottom,
 * and the caption is drawn in that band. A click marks this entry selected and asks the owning
 * list to deselect every other entry, so the list keeps a single selection.
 */
package ui.browser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public final class ImageEntry
extends JPanel
implements ComponentListener, MouseListener
{
	private int imageWidth;
	private int imageHeight;
	private Image image;
	private boolean selected;
	private int reservedE;
	private ImageList owner;
	private String filePath;
	private String caption;
	private Font captionFont;
	
	/**
	 * The owner must not be null, because mouseClicked calls back into it.
	 */
	public ImageEntry(ImageList owner)
	{
		imageWidth = 0;
		imageHeight = 0;
		image = null;
		selected = false;
		this.owner = null;
		filePath = "";
		caption = "";
		captionFont = new Font("Arial", Font.PLAIN, 10);
		this.owner = owner;
		applyBackground();
		registerListeners();
	}
	
	public final String getCaption()
	{
		return caption;
	}
	
	public final void setCaption(String caption)
	{
		this.caption = caption;
	}
	
	public final String getFilePath()
	{
		return filePath;
	}
	
	public final void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	
	private void applyBackground()
	{
		setBackground(new Color(255, 255, 255));
	}
	
	private void registerListeners()
	{
		addComponentListener(this);
		addMouseListener(this);
	}
	
	private void setImageSize(Dimension dimension)
	{
		imageWidth = dimension.width;
		imageHeight = dimension.height;
	}
	
	/**
	 * Caches the image's natural width and height, which paintComponent uses as the source
	 * rectangle when scaling.
	 */
	public final void setImage(Image img)
	{
		image = img;
		imageWidth = img.getWidth(null);
		imageHeight = img.getHeight(null);
		repaint(0, 0, 1, 2);
	}
	
	public final boolean isSelected()
	{
		return selected;
	}
	
	public final void setSelected(boolean selected)
	{
		this.selected = selected;
		repaint();
	}
	
	@Override
	public final void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setColor(getBackground());
		// The background is filled by hand before drawing, so transparent parts of the image and
		// the caption band show the panel colour.
		g2d.fillRect(0, 0, getWidth(), getHeight());
		// The destination is the full panel width and the panel height less 20. For example, a 100
		// by 130 panel shows the image in 100 by 110 and keeps 20 rows for the caption.
		g2d.drawImage(image, 0, 0, getWidth(), getHeight() - 20, 0, 0, imageWidth, imageHeight, null);
		if (selected)
		{
			g2d.setColor(Color.RED);
			g2d.setStroke(new BasicStroke(2.0f));
			// The outline covers only the image area, not the caption band.
			g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 20);
		}
		// An empty caption draws no text. Otherwise the caption baseline sits 5 pixels above the
		// panel bottom.
		if (!caption.equals(""))
		{
			g2d.setColor(Color.BLACK);
			g2d.setFont(captionFont);
			g2d.drawString(caption, 2, getHeight() - 5);
		}
	}
	
	@Override
	public final void mouseClicked(MouseEvent e)
	{
		selected = true;
		repaint();
		// selectOnly skips this entry, so the flag just set stays true while every other entry is
		// cleared.
		owner.selectOnly(this);
	}
	
	@Override
	public final void mouseEntered(MouseEvent e)
	{
	}
	
	@Override
	public final void mouseExited(MouseEvent e)
	{
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
	}
	
	@Override
	public final void mouseReleased(MouseEvent e)
	{
	}
	
	@Override
	public final void componentHidden(ComponentEvent e)
	{
	}
	
	@Override
	public final void componentMoved(ComponentEvent e)
	{
	}
	
	@Override
	public final void componentResized(ComponentEvent e)
	{
		System.out.println("ImagePanel ComponentResized");
	}
	
	@Override
	public final void componentShown(ComponentEvent e)
	{
	}
}
