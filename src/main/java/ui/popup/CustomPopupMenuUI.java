/*
 * Gives each popup menu's container a PopupBorder built with 3, 3 and makes the container
 * non-opaque whenever a popup is obtained; createUI returns a fresh instance per component.
 */
package ui.popup;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * Popup menu UI that gives the popup's container a PopupBorder and makes it
 * non-opaque.
 * 
 * @see PopupBorder
 * 
 */
public class CustomPopupMenuUI extends BasicPopupMenuUI {
    public static ComponentUI createUI(JComponent c) {
        return new CustomPopupMenuUI();
    }
    public Popup getPopup(JPopupMenu popupMenu, int x, int y) {
        Popup popup = super.getPopup(popupMenu, x, y);
        // Runs after super.getPopup, which places the menu in its container; the cast throws
        // ClassCastException if that parent is not a JPanel.
        JPanel popupContainer = (JPanel) popupMenu.getParent();
        Border roundedEdges = new PopupBorder(3, 3);
        popupContainer.setBorder(roundedEdges);
        popupContainer.setOpaque(false);
        return popup;
    }
}
