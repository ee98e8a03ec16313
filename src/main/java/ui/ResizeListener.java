package ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Makes the connecting animation read its new size on the next paint.
 */
final class ResizeListener implements ComponentListener {

  private AnimatedPanel panel;

  ResizeListener(AnimatedPanel panel) {
    this.panel = panel;
  }

  public final void componentResized(ComponentEvent e) {
    panel.init = true;
    panel.repaint();
  }

  public final void componentMoved(ComponentEvent e) {
  }

  public final void componentShown(ComponentEvent e) {
  }

  public final void componentHidden(ComponentEvent e) {
  }
}
