/*
 * Copies mouse hover and press on a button into ButtonPanel's altHovered and altPressed flags,
 * which ToolButtonAlt reads when it paints; a release also calls the panel's altReleased.
 */
package ui.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener extends MouseAdapter {
   private ButtonPanel owner;

   PressListener(ButtonPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void mouseEntered(MouseEvent event) {
      this.owner.altHovered = true;
   }

   @Override
   public final void mouseExited(MouseEvent event) {
      this.owner.altHovered = false;
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      this.owner.altPressed = true;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      this.owner.altPressed = false;
      // altPressed is cleared first, so altReleased sees the button as released.
      this.owner.altReleased();
   }
}
