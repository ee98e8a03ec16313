/*
 * An undecorated, always-on-top, non-modal dialog on the application frame that shows the
 * thickness list and holds the state its listeners share. thickness is the hovered value,
 * defaultThickness the last committed one, and selectionMade whether the current showing ended in
 * a click. The move listener updates thickness and the panel paints from it. The click listener
 * commits it, and the window listener resets it to the default on activation and decides whether
 * closing should also hide the parent toolbar.
 */
package ui.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import app.state.AppState;

public final class ThicknessPopup extends JDialog {
    ToolbarPopup parentDialog = null;

    boolean selectionMade = false;
    private JPanel contentPanel = null;

    /**
     * Edge colors read by ThicknessPanel: the light one for the top and left, the dark one for the
     * right and bottom.
     */
    Color borderColor = new Color(154, 228, 255);
    Color shadowColor = new Color(0, 77, 105);

    int defaultThickness = 3;
    /**
     * Stays 0 until the first activation, when ThicknessWindowListener copies defaultThickness
     * into it.
     */
    int thickness = 0;

    public ThicknessPopup(JDialog caller)

    {
        super(AppState.getInstance().getFrame(), false);
        // The caller must be a ToolbarPopup, since the click listener reads its sixth component
        // and the window listener calls its hideDialog.
        this.parentDialog = (ToolbarPopup) caller;
        setLayout(new BorderLayout());

        setUndecorated(true);

        addWindowListener(createWindowListener());
        addMouseListener(createMouseListener());
        addMouseMotionListener(createMouseMotionListener());

        setAlwaysOnTop(true);

        contentPanel = new ThicknessPanel(this);
        contentPanel.setLayout(null);
        this.add(contentPanel, BorderLayout.CENTER);

        // A height of 195 holds the nine 20 px rows starting at y=5, which end at y=185.
        applySize(185, 195);
    }

    private void applySize(int width, int height)
    {
        contentPanel.setPreferredSize(new Dimension(width, height));
        this.setSize(new Dimension(width, height));
    }
    private void addListeners() {
        addWindowListener(createWindowListener());
        addMouseListener(createMouseListener());
        addMouseMotionListener(createMouseMotionListener());
    }
    private void hideDialog()
    {
        if (this.isVisible()) this.setVisible(false);
    }

    private WindowListener createWindowListener() {
        return new ThicknessWindowListener(this);
    }

    private MouseListener createMouseListener() {
        return new ThicknessClickListener(this);
    }

    private MouseMotionAdapter createMouseMotionListener() {
        return new ThicknessMoveListener(this);
    }
}
