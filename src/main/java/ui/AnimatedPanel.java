/*
 * Draws a gradient background with a centred animation frame between two fixed icons, and moves to
 * the next of 15 frames when a draw comes more than 150 ms after the last move. paint draws
 * straight to the screen, and its first call records the panel size. Each drawFrame records the
 * frame's rectangle in bounds, and the first one also creates an offscreen buffer of that size.
 * flushBuffer redraws the whole scene into that buffer, shifted so the rectangle lands at the
 * buffer's origin, then copies only that region to the screen.
 */
package ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JPanel;

import app.ResourceIconLoader;
import app.state.AppState;

/**
 *
 * <p>Title: AnimatedPanel</p>
 *
 * <p>Description: Panel showing the animated connecting graphic</p>
 *
 *
 */

public final class AnimatedPanel extends JPanel {

  private static int cycleLength = 7;
  private static int stepSize = 2;
  private Paint p = null;
  private Image backBuffer;
  private Image offscreenImage;
  private Graphics g;
  private Graphics offgc;
  /**
   * Stays true until the first drawFrame creates the buffer, so the buffer keeps the size of the
   * first frame's bounds.
   */
  private boolean needsBuffer = true;
  /**
   * Cleared by the first paint, after which panelWidth and panelHeight keep that first size.
   */
  boolean init = true;
  private int panelWidth;
  private int panelHeight;
  /**
   * Index into connectingIcons that runs from 0 to 14, so the loader must supply at least 15
   * frames.
   */
  private int frame = 0;
  private int flashWidth = 0;
  private int flashHeight = 0;
  private int earthWidth = 0;
  private int earthHeight = 0;
  private int width = 0;
  private int height = 0;
  private Rectangle bounds = new Rectangle();
  private long lastPaint = System.currentTimeMillis();
  /**
   * Set at the end of the first full cycle; nothing in this class clears it.
   */
  private boolean stop = false;
  private long lastRead = System.currentTimeMillis();

  public AnimatedPanel() {
    super();
    addResizeListener();
  }

  private void addResizeListener() {
    addComponentListener(new ResizeListener(this));
  }

  private void createBuffers(int w, int h) {

    offscreenImage = createImage(w, h);
    offgc = offscreenImage.getGraphics();
    g = offgc;
    backBuffer = offscreenImage;
  }

  /**
   * Only call this once a buffer exists, because backBuffer is dereferenced without a check.
   */
  private void releaseBuffers() {
    backBuffer.flush();
    backBuffer = null;
    offscreenImage = null;
    g = null;
    offgc = null;
    AppState.redrawRequested = true;
    System.gc();
  }

  public final void flushBuffer() {

    long now = System.currentTimeMillis();
    if(stop && now - lastPaint < 200) {
      return;
    }

    if(g != null) {

      Graphics bg = getGraphics();

      int x = bounds.x;
      int y = bounds.y;
      Shape oldClip = g.getClip();

      bg.setClip(x, y, bounds.width, bounds.height);
      // Shifting by the rectangle's origin puts panel point x,y at buffer 0,0; with x 100 and y
      // 40, the frame icon drawn at (100,40) lands at (0,0).
      g.translate(-x, -y);

      // Like a paint, this also advances the animation frame.
      drawFrame(g);

      bg.drawImage(backBuffer,
                   x,
                   y,
                   x + bounds.width, y + bounds.height,
                   0, 0, bounds.width, bounds.height,
                   this);

      g.translate(x, y);
      g.setClip(oldClip);
      bg.dispose();
    }

  }

  public final void paint(Graphics agc) {
    lastPaint = System.currentTimeMillis();
    //one-time event
    if(init) {
      Rectangle bounds = this.getBounds();
      panelWidth = bounds.width;
      panelHeight = bounds.height;
      this.init = false;
    }

    drawFrame(agc);
  }

  private void clearBackground() {

    if(g != null) {
      g.setColor(Color.white);
      g.fillRect(0, 0, panelWidth, panelHeight);
    }
  }

  /**
   * Left empty, so a call to update paints nothing; drawing happens only through paint and
   * flushBuffer.
   */
  public final void update(Graphics a) {
  }

  private void drawFrame(Graphics agc) {

    final Graphics2D g2 = (Graphics2D) agc;
    // The gradient is rebuilt on every frame, so colour changes in AppState appear at once.
    p = new GradientPaint(panelWidth / 2, 0,
                          AppState.getInstance().getBorderColor(),
                          panelWidth / 2, panelHeight,
                          AppState.getInstance().getAccentColor(), false);
    g2.setPaint(p);

    g2.fillRect(0, 0, panelWidth, panelHeight);

    if(width == 0) {
      this.loadImageSizes();
    }

    ResourceIconLoader icons = AppState.getInstance().getIconLoader();
    // A 300x200 panel with a 100x60 icon gives x 100 and y 70, and the icon is drawn at y 40.
    int x = (panelWidth - width) / 2;
    int y = (panelHeight - height) / 2;
    agc.drawImage(icons.connectingIcons[frame].getImage(), x, y - 30, this);
    int fx = x - flashWidth;
    int fy = (panelHeight - flashHeight) / 2;
    agc.drawImage(icons.flashIcon.getImage(), fx, fy, this);
    int ex = x + width + 10;
    int ey = (panelHeight - earthHeight) / 2;
    agc.drawImage(icons.earthIcon.getImage(), ex, ey, this);
    long now = System.currentTimeMillis();
    // A full cycle takes at least about 2.25 s, however often drawing happens.
    if(now - lastRead > 150) {

      frame++;
      if(frame >= 15) {

        frame = 0;
        stop = true;
      }
      lastRead = now;
    }

    // The outline runs from 10 px left of and above the flash icon to the earth icon's right edge
    // and the flash icon's bottom.
    agc.drawRect(fx - 10, fy - 10, ex + earthWidth - fx + 10, flashHeight + 10);
    // The flushed area starts where the connecting icon is drawn, 30 pixels above centre.
    bounds.setBounds(x, y - 30, width + 5, height + 5);

    if(needsBuffer) {

      int w = bounds.width;
      int h = bounds.height;

      offscreenImage = this.createImage(w, h);
      offgc = offscreenImage.getGraphics();
      g = offgc;
      backBuffer = offscreenImage;
      needsBuffer = false;

    }

  }

  /**
   * Called while width is still 0; once it reads a nonzero width, later frames skip it.
   */
  private void loadImageSizes() {
    ResourceIconLoader icons = AppState.getInstance().getIconLoader();
    width = icons.connectingIcons[0].getImage().getWidth(this);
    height = icons.connectingIcons[0].getImage().getHeight(this);
    flashWidth = icons.flashIcon.getImage().getWidth(this);
    flashHeight = icons.flashIcon.getImage().getHeight(this);
    earthWidth = icons.earthIcon.getImage().getWidth(this);
    earthHeight = icons.earthIcon.getImage().getHeight(this);
  }
}
