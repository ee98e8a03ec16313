package ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MenuButtonHoverListener extends MouseAdapter {

  private MenuButton button;

  MenuButtonHoverListener(MenuButton b) {
    super();
    this.button = b;
  }

  /**
   *
   * Changes foreground color to hover color and, if applicable,
   * paints an opaque hover background
   *
   * @param e -  MouseEvent
   */
  public final void mouseEntered(MouseEvent e) {
    //don't change if button disabled
    if(button.isEnabled()) {

      button.setForeground(button.hoverColor);
      // The opaque background is set only while hovering. Exiting clears opacity but keeps the
      // colour for the next time.
      if(button.hoverOpaque) {
          button.setOpaque(true);
          button.setBackground(new Color(45, 172, 211));
        }


    }
  }

  /**
   *
   * Changes foreground color back to normal color
   *
   * @param e -  MouseEvent
   */

  public final void mouseExited(MouseEvent e) {
    // Also reset when the button was disabled while hovered.
    button.setForeground(button.normalColor);
    button.setOpaque(false);
  }
}
