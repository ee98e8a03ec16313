/*
 * Forwards each mouse click's x position, relative to the clicked component, to the owner's
 * onSelect.
 */
package ui.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SeekClickListener extends MouseAdapter {
   private AbstractSelector owner;

   SeekClickListener(AbstractSelector owner) {
      this.owner = owner;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      this.owner.onSelect(event.getX());
   }
}
