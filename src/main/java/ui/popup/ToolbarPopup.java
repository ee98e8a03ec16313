/*
 * Borderless, always-on-top, non-modal toolbar dialog over the application frame, holding
 * MenuButtons in a panel with no layout manager. Callers size it with setPopupSize, add buttons,
 * then show it at a component, below a component or at a point. Releasing the mouse on an ordinary
 * button or on the bare panel collapses the toolbar to 0 by 0. The line-thickness and colour
 * buttons instead open their own popups just under the button.
 */
package ui.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import app.state.AppState;
import clipboard.ResourceManager;
import ui.MenuButton;

public final class ToolbarPopup extends JDialog implements MouseListener {
    /**
     * With the null layout set in the constructor, each added button keeps whatever bounds it was
     * given.
     */
    private JPanel buttonPanel = new TexturedPanel();
    ThicknessPopup thicknessDialog = null;
    PopupDialog colorDialog = null;

    /**
     * Resource strings for the two buttons that open subpopups instead of collapsing the toolbar;
     * mouseReleased checks button action commands against them.
     */
    private String thicknessCommand = null;
    private String colorCommand = null;

    /**
     * When true, showAtComponent shifts the popup 32 px to the left of the source.
     */
    private boolean useOffset = true;
    /**
     * Set only by setPopupSize; every show method calls setSize(size), so setPopupSize must run
     * first.
     */
    private Dimension size = null;
    /**
     * When set, showAtComponent takes its vertical position from this component instead of the
     * source.
     */
    private Component owner;

    public ToolbarPopup()
    {
        super(AppState.getInstance().getFrame(), false);
        setAlwaysOnTop(true);
        setLayout(new BorderLayout());
        setUndecorated(true);
        addWindowListener(new PopupWindowListener2(this));

        ResourceManager resourceloader = ResourceManager.current();
        thicknessCommand = resourceloader.getString("S_LINETHICK");
        colorCommand = resourceloader.getString("S_COLOR");

        buttonPanel.setLayout(null);
        thicknessDialog = new ThicknessPopup(this);
        colorDialog = new PopupDialog(this);

        add(buttonPanel, BorderLayout.CENTER);
        // The panel gets this listener too, so a release on empty panel space reaches
        // mouseReleased with a source that is not a MenuButton.
        buttonPanel.addMouseListener(this);

    }

    public ToolbarPopup(Component parent) {
        this();
        this.owner = parent;
    }

    public final void paint(Graphics g)
    {
        // Painting the dialog only asks the button panel, which holds all of the toolbar's
        // content, to repaint.
        buttonPanel.repaint();
    }

    private void addDeactivateListener()
    {
        addWindowListener(new PopupWindowListener2(this));
    }

    public final void setPopupSize(int width, int height)
    {
        size = new Dimension(width, height);
        buttonPanel.setPreferredSize(size);
        setSize(size);
    }

    public final void disableOffset()
    {
        useOffset = false;
    }

    public final void showAtComponent(Component source)
    {
        if (source != null)
        {
            int offsetX = -32;

            if (useOffset == false)
                offsetX = 0;

            Point p = source.getLocationOnScreen();

            if (owner != null)
                p.y = owner.getLocationOnScreen().y;

            // Example: a source at screen (400, 100) with no owner gives (368, 135); with an owner
            // at screen y 90 it gives (368, 125).
            this.setLocation((int) p.getX() + offsetX, (int) p.getY() + 35);
        }

        setSize(size);
        setVisible(true);
    }

    public final void showBelowComponent(Component source)
    {
        if (source != null)
        {
            // The shift is the source's y within its parent plus its height plus 3, e.g. y 4 and
            // height 24 place the popup 31 px below the source's screen top.
            int lowershift = source.getY();
            lowershift = lowershift + 8;
            lowershift = lowershift + (source.getHeight() - 5);
            Point p = source.getLocationOnScreen();
            setLocation((int) p.getX(), (int) p.getY() + lowershift);
        }

        setSize(size);
        setVisible(true);
    }

    public final void showAtPoint(int x, int y)
    {
        setSize(size);
        setLocation(x, y);
        setVisible(true);
    }

    private void hidePopup()
    {
        if (isVisible()) setVisible(false);
    }

    public final void addButton(AbstractButton button)
    {
        buttonPanel.add(button);
        // Every added button must be a MenuButton or this cast fails.
        MenuButton mButton = (MenuButton) button;
        mButton.setHoverOpaque(true);
        button.setBackground(Color.YELLOW);
        button.addMouseListener(this);
    }

    public final void selectButton(AbstractButton button, boolean value)
    {
        for (int i = 0; i < buttonPanel.getComponentCount(); i++)
        {
            Component pBut = buttonPanel.getComponent(i);
            // Children named "pane" are skipped, and every other child is cast to AbstractButton,
            // so the panel must hold only buttons besides those.
            if (pBut.getName() == null || pBut.getName().equals("pane") == false)
            {
                AbstractButton cb2 = (AbstractButton) pBut;
                if (pBut == button)
                {
                    cb2.setSelected(value);
                }
            }
        }
    }

    public final void setSelectedIndex(int index)
    {
        ((TexturedPanel) buttonPanel).setSelectedIndex(index);
    }

    private void addSeparator()
    {
        buttonPanel.add(new XSeperator());
    }

    public final void hideDialog()
    {
        if (isVisible()) setVisible(false);
    }

    /**
     * Returns the button panel's children rather than the dialog's own, in the order addButton
     * added them.
     */
    public final Component[] getComponents()
    {
        return buttonPanel.getComponents();
    }

    public final void mouseExited(MouseEvent e)
    {
    }
    public final void mouseClicked(MouseEvent e)
    {
    }
    public final void mousePressed(MouseEvent e)
    {
    }
    public final void mouseEntered(MouseEvent e)
    {
    }

    public final void mouseReleased(MouseEvent e)
    {
        if ((e.getSource() instanceof MenuButton))
        {
            MenuButton rb = (MenuButton) e.getSource();
            if ((rb.getActionCommand() != thicknessCommand) && (rb.getActionCommand() != colorCommand))
            {
                // The mouse-exited event clears the button's hover state, because the toolbar
                // shrinks away and the button will not receive a real exit.

                MouseEvent e2 = new MouseEvent(rb
                        , MouseEvent.MOUSE_EXITED
                        , e.getWhen() + 100000L
                        , e.getModifiers()
                        , 3
                        , 3
                        , 1
                        , false);
                rb.dispatchEvent(e2);
            }
            else if ((rb.getActionCommand() == thicknessCommand) && (rb.isEnabled()))
            {
                Point bPoint;
                try
                {
                    // getLocationOnScreen throws when the button is not showing, and in that case
                    // the subpopup is not opened.
                    bPoint = rb.getLocationOnScreen();
                }
                catch (IllegalComponentStateException ex)
                {
                    return;
                }

                // Left-aligned with the button and 4 px below its bottom edge.
                thicknessDialog.setLocation((int) bPoint.getX(), (int) bPoint.getY() + rb.getHeight() + 4);
                thicknessDialog.setVisible(true);
            }
            else if ((rb.getActionCommand() == colorCommand) && (rb.isEnabled()))
            {
                Point bPoint;
                try
                {
                    bPoint = rb.getLocationOnScreen();
                }
                catch (IllegalComponentStateException ex)
                {
                    return;
                }

                colorDialog.setLocation((int) bPoint.getX(), (int) bPoint.getY() + rb.getHeight() + 4);
                colorDialog.setVisible(true);
            }
        }

        // A release on the panel itself collapses the toolbar and makes it unfocusable; the dialog
        // stays visible at 0 by 0 until a show method re-applies its size.
        if (!(e.getSource() instanceof MenuButton))
        {
            setSize(0, 0);
            this.setFocusable(false);
            System.out.println("(e.getSource() instanceof CustomButton)");
            return;
        }

        // Ordinary buttons collapse the toolbar as well, while the thickness and colour buttons
        // leave it at full size with their subpopups open beneath it.
        if ((((MenuButton)e.getSource()).getActionCommand() != thicknessCommand) && (((MenuButton)e.getSource()).getActionCommand() != colorCommand))
        {
            setSize(0, 0);
            System.out.println("(e.getSource() instanceof CustomButton 2)");
        }
    }

    private WindowListener createWindowListener() {
        return new PopupWindowListener2(this);
    }
}
