package ui.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.MenuButton;

/**
 * This class implements a popup window whose items are placed on a
 * TexturedPanel.
 * 
 * @see MenuButton
 * @see TexturedPanel
 * 
 * 
 */
public final class IconPopupMenu extends JPopupMenu implements ActionListener, MouseListener,
		PopupMenuListener {
    /** The content panel holding the menu items. */
    private JPanel content = new TexturedPanel();
    /** Flag indicating if popup should open to left or right. */
    private boolean anchorLeft = true;
    
    /**
     * Creates a new popup menu.
     */
    public IconPopupMenu() {
	super();
    // The content panel is the popup's only child, and all menu items go into it rather than into
    // the JPopupMenu.
    setLayout(new BorderLayout());
    this.content.setLayout(null);
    super.removeAll();
    super.add(this.content, BorderLayout.CENTER);
    // Forces a heavyweight window so the popup can extend beyond the owning window.
    setLightWeightPopupEnabled(false);
    addPopupMenuListener(this);
    addMouseListener(this);
    }
    
    /**
     * Sets the preferred size of the content panel.
     * @param width
     * 	the width of the panel
     * @param height
     * 	the height of the panel
     */
    private void setContentSize(int width, int height) {
    this.content.setPreferredSize(new Dimension(width, height));
    }
    
    /**
     * Sets a flag indicating the menu should appear on the right side of its
     * parent.
     */
    private void setRightAnchor() {
    this.anchorLeft = false;
    }

    /**
     * Shows this JPopupMenu just below the specified component, shifted left
     * or right depending on the anchor flag.
     * 
     * @param invoker the component below which the popup menu is to appear
     * @param x ignored
     * @param y ignored
     */
    public final void show(Component invoker, int x, int y) {
    // Negative anchors the popup 33 pixels left of the invoker; otherwise it is shifted 7 pixels
    // right. The x and y arguments are not used.
    int menuX = this.anchorLeft ? -33 : 7;
    // The popup overlaps the invoker's bottom by 5 pixels.
    int menuY = invoker.getHeight() - 5;
    setInvoker(invoker);
    Point origin = invoker.getLocationOnScreen();
    setLocation((int) origin.getX() + menuX, (int) origin.getY() + menuY);
    setBorder(null);
    setVisible(true);
    this.content.repaint();
    }
    
    /**
     * Shows this JPopupMenu at the specified screen coordinate.
     * 
     * @param invoker the component that invokes the popup menu
     * @param x the x screen coordinate at which the popup menu is to be
     *            displayed
     * @param y the y screen coordinate at which the popup menu is to be
     *            displayed
     */
    private void showAt(Component invoker, int x, int y) {
    setInvoker(invoker);
    setLocation(x, y);
    setBorder(null);
    setVisible(true);
    this.content.repaint();
    }
    
    /**
     * Custom paintBorder implementation. Removes any border that has been
     * set, so no look-and-feel border is painted around the popup.
     * 
     * @param graphics - the graphical context to paint onto
     */
    protected final void paintBorder(Graphics graphics) {
    // Nothing is painted here; any border is simply removed, so a look-and-feel border never
    // appears.
    if (getBorder() != null) {
        setBorder(null);
    }
    }
    
    /**
     * Closes this popup menu.
     */
    private void hidePopup() {
    if (isVisible()) {
        setVisible(false);
    }
    }
    
    /**
     * Adds a menu item to this menu.
     * 
     * @param button - the button to add to the popup
     */
    private void addButton(AbstractButton button) {
    if (button == null) {
        return;
    }
    this.content.add(button);
    ((MenuButton) button).setHoverOpaque(true);
    // Removing the listener before adding it keeps this menu registered only once when the same
    // button is added again.
    button.removeActionListener(this);
    button.setBackground(Color.YELLOW);
    button.addActionListener(this);
    }
    
    /**
     * Selects an AbstractButton in the popup.
     * 
     * @param button
     *            the button to select
     * @param selected
     *            <code>true</code> to set it selected, <code>false</code>
     *            otherwise
     */
    private void selectButton(AbstractButton button, boolean selected) {
    AbstractButton component;
    int len = this.content.getComponentCount();
    for (int c = 0; c < len; c++) {
        Component comp = this.content.getComponent(c);
        // Children named "pane" are skipped, and every other child is assumed to be an
        // AbstractButton for the cast.
        if (comp.getName() == null
    		|| !comp.getName().equals("pane")) {
	        component = (AbstractButton) this.content.getComponent(c);
	        // The buttons are compared by identity, and only the given button changes state.
	        if (component == button) {
	            component.setSelected(selected);
	        }
        }
    }
    this.content.repaint();
    }
    
    /**
     * Adds a simple parting line to this popup menu.
     * 
     * @param componentIndex - the y position at which the line is drawn
     */
    private void addSeparatorLine(int componentIndex) {
    TexturedPanel panel = (TexturedPanel) this.content;
    panel.addSeparatorLine(componentIndex);
    }
    
    /**
     * Adds a separator component to the content panel.
     */
    public final void addSeparator() {
    this.content.add(new XSeperator());
    }
    
    /**
     * Closes the popup window of a JPopupMenu.
     */
    private void closePopup() {
    hidePopup();
    }
    
    /**
     * Sends a mouse-exited event to the menu button that fired the action,
     * then closes the menu.
     * 
     * @param actionEvent - a description of an action event
     */
    public final void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent.getSource() instanceof MenuButton) {
	    MenuButton button = (MenuButton) actionEvent.getSource();
	    // The mouse-exited event clears the button's hover state before the popup hides, because
	    // it will not receive a real exit once hidden.
	    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED,
    			actionEvent.getWhen() + 100000L, actionEvent.getModifiers(), 3, 3, 1,
    			false));
    }
    // The menu closes on any action, even when the source is not a MenuButton.
    hidePopup();
    }
    
    /**
     * Sends a mouse-exited event to the JButton that fired the action, then
     * closes the menu.
     * 
     * @param actionEvent - a description of an action event
     */
    private void forwardClick(ActionEvent actionEvent) {
    if (actionEvent.getSource() instanceof JButton) {
	    JButton button = (JButton) actionEvent.getSource();
	    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED,
    			actionEvent.getWhen() + 100000L, actionEvent.getModifiers(), 3, 3, 1,
    			false));
    }
    hidePopup();
    }
    
    /**
     * Returns all components added to the content pane of the popup.
     * 
     * @return an array containing all components in the menu
     */
    public final Component[] getComponents() {
    // Returns the content panel's children rather than the JPopupMenu's, whose only child is the
    // content panel itself.
    return this.content.getComponents();
    }

    /**
     * Hook method. Sets the system look and feel, ignoring any failure.
     */
    private static void initLookAndFeel() {
    try {
        // Any failure leaves the current look and feel in place.
        String lookAndFeel = UIManager.getSystemLookAndFeelClassName();
        UIManager.setLookAndFeel(lookAndFeel);
    } catch (Exception exception) {}
    }

    /**
     * Empty stub from listener implementation.
     * 
     * @param event
     *            the event details
     */
    public final void popupMenuCanceled(PopupMenuEvent event) {}

    /**
     * Empty stub from listener implementation.
     * 
     * @param event
     *            the event details
     */
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {}

    /**
     * Empty stub from listener implementation.
     * 
     * @param event
     *            the event details
     */
    public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {}

    /**
     * Hook method. Does nothing.
     */
    private static void emptyHook() {}

    /**
     * Listener implementation. Empty stub.
     * 
     * @param event
     *            the event details
     */
    public final void mouseEntered(MouseEvent event) {}

    /**
     * Hook method. Does nothing.
     */
    private static void emptyAction() {}

    /**
     * Listener implementation. Empty stub.
     * 
     * @param event
     *            the event details
     */
    public final void mouseClicked(MouseEvent event) {}

    /**
     * Listener implementation. Empty stub.
     * 
     * @param event
     *            the event details
     */
    public final void mouseExited(MouseEvent event) {}

    /**
     * Listener implementation. Empty stub.
     * 
     * @param event
     *            the event details
     */
    public final void mousePressed(MouseEvent event) {}

    /**
     * Listener implementation. Empty stub.
     * 
     * @param event
     *            the event details
     */
    public final void mouseReleased(MouseEvent event) {}
}
