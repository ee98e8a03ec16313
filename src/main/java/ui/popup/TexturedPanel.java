package ui.popup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.state.AppState;

/**
 * This class represents the content pane of the IconPopupMenu. It handles the
 * background, border, selection and separator drawing of the window.
 * 
 * @see IconPopupMenu
 * 
 * 
 */
public final class TexturedPanel extends JPanel {
	/** The texture. */
	private TexturePaint texture = null;
	/** The image used as a texture for the content pane. */
	private BufferedImage textureImage = null;
	/** Color used for light borders. */
	private Color highlightColor = new Color(154, 228, 255);
	/** Color used for shadow borders. */
	private Color shadowColor = new Color(0, 77, 105);
	/** Storage for coordinates of where to draw the separator lines. */
	private Vector separatorLines = new Vector();
	/** Unused flag. */
	private boolean unusedFlag;
	
	/**
	 * Creates a new panel and initializes it for use in an IconPopupMenu.
	 */
	public TexturedPanel() {
		setLayout(null);
		setBorder(null);
		// The popup texture icon must already be loaded. If its size is not yet known, the image
		// width and height are -1 and creating the BufferedImage throws.
		this.textureImage = makeTextureImage(AppState.getInstance().getIconLoader().menuTopBackIcon.getImage());		
		this.texture = new TexturePaint(this.textureImage, new Rectangle(0, 0, this.textureImage
				.getWidth(), this.textureImage.getHeight()));
	}
	
	/**
	 * Adds a separator line to the popup. The line is positioned at the y
	 * position specified in the arguments.
	 * 
	 * @param yPos
	 *            the y position of the line's upper part
	 */
	public final void addSeparatorLine(int yPos) {
		// Positions are only appended, never removed, so each call adds one more line permanently.
		this.separatorLines.addElement(new Integer(yPos));
	}

	/**
	 * Selects the index-th button and clears the others; separators do not count.
	 */
	public final void setSelectedIndex(int index) {
		int n = 0;
		for (Component c : getComponents()) {
			if (c.getName() == null || !c.getName().equals("pane")) {
				((AbstractButton) c).setSelected(n++ == index);
			}
		}
		repaint();
	}
	/**
	 * Paints a sunken background behind every selected button.
	 * 
	 * @param g
	 *            - the graphical context to draw in
	 */
	private void paintSelectedButtons(Graphics g) {
		Color cold; //second color (shadow)
        Color chot; //first color (highlight)
        Color cbg;
        AbstractButton comp;
        int c, cx, cy, cwidth, cheight; //for storing component pos

        int len = getComponentCount();
        for (c = 0; c < len; c++) {
            Component comp_ = getComponent(c);
            // Children named "pane" are skipped, and every other child must be an AbstractButton.
            if (comp_.getName() == null
		    		|| !comp_.getName().equals("pane")) {
		        comp = (AbstractButton) getComponent(c);
	            if (comp.isSelected()) {
		            Rectangle r = new Rectangle(0, 0, 0, 0);
		            comp.getBounds(r);
		            cx = r.x;
		            cy = r.y;
		            cwidth = r.width;
		            cheight = r.height;
		            cold = this.shadowColor; //second color (shadow)
		            chot = this.highlightColor; //first color (highlight)
		            cbg = new Color(13,110,140);
		            g.setColor(cbg);
		            g.fillRect(cx, cy, cwidth, cheight);
		            g.setColor(cold);
		            // Shadow on the top and left with highlight on the bottom and right makes the
		            // selection look sunken, the reverse of the panel's raised border.
		            g.drawLine(cx, cy, cx, cy+cheight);
		            g.drawLine(cx, cy, cx+cwidth, cy);
		            g.setColor(chot);
		            g.drawLine(cx, cy+cheight, cx+cwidth, cy+cheight);
		            g.drawLine(cx+cwidth, cy, cx+cwidth, cy+cheight);
	            }
            }
        }
    }
	
	/**
	 * Paints the background, selected buttons, texture strip, grip, border
	 * and separator lines of the content pane.
	 * 
	 * @param g
	 *            - the graphical context to draw in
	 */
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		int maxX = getWidth() - 1; // cached value for heavily used value
		int maxY = getHeight() - 1; // cached value for heavily used value
		g.setColor(AppState.getInstance().getBackgroundColor());
		// The top 7 pixels are left unfilled here because the texture strip covers them below.
		g.fillRect(1, 7, maxX, maxY-7);
		// Selections are painted after the background and before the border, so the border lines
		// stay on top.
		paintSelectedButtons(g);
		Graphics2D g2 = (Graphics2D) g;
		if (this.texture != null) {
			g2.setPaint(this.texture);
			g2.fillRect(0, 0, getWidth(), 7);
		}
		// The nine grip dots are spaced 5 pixels apart, 45 pixels in all, and centered
		// horizontally. For a width of 185, drawing starts at x=70.
		int xpos = (getWidth()-45)/2;
		for (int i=0; i<9; i++) {
			g.drawImage(AppState.getInstance().getIconLoader().menuTopDotIcon.getImage(), xpos, 2, this); // paint the grip dots
			xpos+=5;
		}
		g.setColor(this.highlightColor);
		g.drawLine(0, 0, maxX, 0); //top border
		g.drawLine(0, 0, 0, maxY); //left border
		// paint the lower borders in a dark color to simulate shadow
		g.setColor(this.shadowColor);
		g.drawLine(maxX, 0, maxX, maxY); //right border
		g.drawLine(0, maxY, maxX, maxY); //bottom border
		// paint the separator lines for groups of buttons
		for (int i = 0; i < this.separatorLines.size(); i++) {
			int drawAt = ((Integer) separatorLines.elementAt(i)).intValue();
			g.setColor(this.shadowColor);
			// A dark line with a light line 1 pixel below it gives an etched groove, inset 10
			// pixels from each side.
			g.drawLine(10, drawAt, getWidth()-10, drawAt);
			g.setColor(this.highlightColor); // second line 1 px further down
			g.drawLine(10, drawAt + 1, getWidth()-10, drawAt + 1);
		}
	}
	/**
	 * Rebuilds the texture from the popup texture image.
	 */
	private void rebuildTexture() {
		this.textureImage = makeTextureImage(AppState.getInstance().getIconLoader().menuTopBackIcon.getImage());		
		this.texture = new TexturePaint(this.textureImage, new Rectangle(0, 0, this.textureImage
				.getWidth(), this.textureImage.getHeight()));
	}
	/**
	 * Draws the given image onto an RGB image filled with the background
	 * color.
	 */
	private static BufferedImage makeTextureImage(Image image) {
		Image loaded = new ImageIcon(image).getImage();
		// The image is copied into an RGB image with no alpha, so transparent areas of the icon
		// take the background color.
		BufferedImage rgbImage = new BufferedImage(loaded.getWidth(null),
				loaded.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics gfx = rgbImage.createGraphics();
		gfx.setColor(AppState.getInstance().getBackgroundColor());
		gfx.fillRect(0, 0, loaded.getWidth(null), loaded.getHeight(null));
		gfx.drawImage(loaded, 0, 0, null);
		gfx.dispose();
		return rgbImage;
	}


	/**
	 * Hook method. Releases resources occupied by the texture image, then
	 * deletes it.
	 */
	private void releaseTexture() {
		// After this, the texture paint still refers to the flushed image, because only the image
		// field is set to null.
		if (this.textureImage != null) {
			// force flushing of image resources
			this.textureImage.flush();
			this.textureImage = null;
		}
	}
}
