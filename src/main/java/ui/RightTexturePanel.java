/*
 * A 6 px wide strip for the right side, filled with the right tile icon. When constructed, it
 * composites that icon over the application background colour into an opaque texture, and each
 * paint fills the whole panel with it. Mouse presses, drags and moves are shifted by the panel's
 * position in its parent and passed to the application frame.
 */
package ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.state.AppState;

public final class RightTexturePanel extends JPanel implements
    MouseListener, MouseMotionListener {

  private TexturePaint texture;
  private BufferedImage textureImage;

  /**
   * Scratch rectangle that getBounds refills on each mouse event.
   */
  private Rectangle offset = new Rectangle(0, 0, 0, 0);

  public RightTexturePanel() {

    super();
    this.setPreferredSize(new Dimension(6, 0));
    this.setOpaque(false);
    this.registerListeners();
    this.loadTexture();
  }

  private void registerListeners() {
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  private void loadTexture() {

    Image icon = AppState.getInstance().getIconLoader().
        rightTileIcon.getImage();
    java.awt.Image img = new ImageIcon(icon).getImage();
    // ImageIcon has finished loading the image, so its size is known; the RGB type has no alpha,
    // so the background colour painted first fills any transparent tile pixels.
    BufferedImage tempImage = new BufferedImage(img.getWidth(null),
                                                img.getHeight(null),
                                                BufferedImage.TYPE_INT_RGB);
    Graphics g = tempImage.createGraphics();
    //fill with the background color behind the tile
    g.setColor(AppState.getInstance().getBackgroundColor());
    g.fillRect(0, 0, img.getWidth(null), img.getHeight(null));
    g.drawImage(img, 0, 0, null);
    g.dispose();

    textureImage = tempImage;

    // Tiles repeat from the panel's top-left corner, one image size per tile.
    this.texture = new TexturePaint(textureImage,
                                    new Rectangle(0, 0, textureImage.getWidth(),
        textureImage.getHeight()));
  }

  /**
   * Composites any image over the background colour and returns the result without storing it.
   */
  private static BufferedImage tileImage(Image img) {

    java.awt.Image icon = new ImageIcon(img).getImage();

    BufferedImage tempImage = new BufferedImage(icon.getWidth(null),
                                                icon.getHeight(null),
                                                BufferedImage.TYPE_INT_RGB);
    Graphics g = tempImage.createGraphics();
    //fill with the background color behind the tile
    g.setColor(AppState.getInstance().getBackgroundColor());
    g.fillRect(0, 0, icon.getWidth(null), icon.getHeight(null));
    g.drawImage(icon, 0, 0, null);
    g.dispose();

    return tempImage;
  }

  public final void paintComponent(Graphics agc) {
    //perform panel image painting here
    Graphics2D g2d = (Graphics2D) agc;

    if(texture != null) {
      g2d.setPaint(texture);
      g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

  }

  /**
   * Drops only the image reference; texture stays set and keeps painting.
   */
  public final void releaseTexture() {
    if(textureImage != null) {
      textureImage.flush();
      textureImage = null;
    }
  }

  public final void mouseClicked(MouseEvent e) {

  }

  public final void mouseEntered(MouseEvent e) {

  }

  public final void mouseExited(MouseEvent e) {

  }

  public final void mousePressed(MouseEvent e) {
    this.getBounds(offset);
    // The event is changed in place; a drag at (2,10) in a strip at x 594, y 0 reaches the frame
    // as (596,10).
    e.translatePoint(offset.x, offset.y);
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    // A frame must be registered before the first press, because the result is used without a null
    // check.
    frame.mousePressed(e);

  }

  public final void mouseReleased(MouseEvent e) {

  }

  public final void mouseDragged(MouseEvent e) {
    this.getBounds(offset);
    e.translatePoint(offset.x, offset.y);
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    frame.mouseDragged(e);
  }

  public final void mouseMoved(MouseEvent e) {
    this.getBounds(offset);
    e.translatePoint(offset.x, offset.y);
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    frame.mouseMoved(e);
  }
}
