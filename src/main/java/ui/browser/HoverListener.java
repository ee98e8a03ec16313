/*
 * Copies mouse hover and press on a button into ButtonPanel's toolHovered and toolPressed flags,
 * which ToolButton reads when it paints; a release also calls the panel's toolReleased.
 */
package ui.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverListener extends MouseAdapter {
   private ButtonPanel owner;

   HoverListener(ButtonPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void mouseEntered(MouseEvent event) {
      this.owner.toolHovered = true;
   }

   @Override
   public final void mouseExited(MouseEvent event) {
      this.owner.toolHovered = false;
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      this.owner.toolPressed = true;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      this.owner.toolPressed = false;
      // The pressed flag is cleared before toolReleased runs, so that code already sees the button
      // as released.
      this.owner.toolReleased();
   }
}
