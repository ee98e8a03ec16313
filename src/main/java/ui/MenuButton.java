/*
 * A flat JButton that shows one shared custom tooltip and can overlay a white label, a point-size
 * tag and a coloured underline. While the pointer is over it, the status bar shows its tooltip
 * text. Presses that are neither double clicks nor blocked go to the application frame unchanged.
 * Hover colouring lives in a separate listener that reads hoverColor, normalColor and hoverOpaque,
 * and only the public constructor turns it on.
 */
package ui;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.border.LineBorder;

import app.state.AppState;
import ui.tooltip.TextToolTip;

/**
 *
 * <p>Title: MenuButton</p>
 *
 * <p>Description: Button subclass with custom tooltip and hover painting</p>
 *
 *
 *
 *
 */

public final class MenuButton extends JButton implements
    MouseListener, MouseMotionListener {

  private TextToolTip toolTip;
  Color normalColor = Color.white;
  /**
   * Read from AppState once, when the button is built; later colour changes do not reach it.
   */
  Color hoverColor = AppState.getInstance().getPanelColor();

  /**
   * Ensures the superclass registration happens only on the first custom call.
   */
  private boolean tooltipSet = false;
  private Icon normalIcon;
  private Icon selectedIcon;
  private Color overlayColor = null;
  private int iconSize;
  private int pointSize = 0;
  /**
   * Status-bar text; it stays null until setToolTipText runs.
   */
  private String tooltipText = null;
  private boolean useCustomTooltip = false;
  private boolean hoverEnabled = false;
  private boolean pressBlocked = false;
  boolean hoverOpaque = false;
  private boolean showLabel = false;

  private String label;
  /**
   * Never changed, so labels start at x 8, or at x 5 in the wide case.
   */
  private int labelX = -1;
  private int labelOffset = 0;

  public MenuButton(String text, boolean custom) {
    super(text);
    // Has to be set before initButton, which reads it to decide whether to add the hover listener.
    hoverEnabled = true;
    this.useCustomTooltip = custom;
    initButton(this.useCustomTooltip);
  }

  /**
   * Leaves hoverEnabled false, so no hover listener is added.
   */
  private MenuButton(boolean custom) {
    initButton(custom);
  }


  public final void setSelectedIcon(Icon icon) {
    return;
  }

  public final void setButtonIcon(Icon icon) {
    return;
  }

  public final void setOverlayColor(Color c) {
    this.overlayColor = c;
    this.repaint();
  }

  private Color getOverlayColor() {
    return overlayColor;
  }

  public final void setPressBlocked(boolean b) {
    pressBlocked = b;
  }

  public final void setHoverOpaque(boolean b) {
    hoverOpaque = b;
  }

  private void applyFont(int s) {
    Font fontToUse;

    // osType 0 selects a platform-specific face; any other value selects bold Arial Black; both
    // use size s.
    if(AppState.osType == 0) {
      fontToUse = new Font("\ufffd\ufffd\ufffd\ufffd", Font.PLAIN, s);
    }
    else {
      fontToUse = new Font("Arial Black", Font.BOLD, s);
    }

    this.setFont(fontToUse);
  }

  private void initButton(boolean custom) {
    this.toolTip = new TextToolTip(custom);
    this.addMouseListener(this);
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setDefaultCapable(false);
    this.setFocusPainted(false);
    // Presses that come within 100 ms of the previous one fire no action event.
    this.setMultiClickThreshhold(100);
    this.setBorder(new LineBorder(Color.WHITE));
    this.setFont(AppState.getInstance().getBoldFont());
    this.setBackground(new Color(255, 255, 0));
    if(hoverEnabled) {
      this.addMouseListener(new MenuButtonHoverListener(this));
    }

    this.setFocusable(false);

  }

  /**
   * A flat button paints neither its border nor its content area, only its icon.
   */
  public final void setFlat(boolean flat) {
    this.setBorderPainted(!flat);
    this.setContentAreaFilled(!flat);
  }

  public final void setLabel(String s, boolean showLabel) {
    this.showLabel = showLabel;
    this.label = s;
  }

  public final void setPointSize(int i) {
    this.pointSize = i;
  }

  public final void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;

    if(showLabel && isEnabled()) {

      g2d.setColor(new Color(255, 255, 255));
      if(AppState.labelMode == 0) {
        // label must be non-null here, because drawString throws on null.
        g2d.drawString(label, 9 + labelX, 18);
      }
      else {
        // In other label modes the label must be numeric, or parseInt throws; "7" is drawn in the
        // current font, and "120" in 13 pt bold serif, 3 px further left.
        if(Integer.parseInt(label) < 100) {
          g2d.drawString(label, 9 + labelX, 18);
        }
        else {
          Font old = g2d.getFont();
          g2d.setFont(new Font("Serif",Font.BOLD,13));
          g2d.drawString(label, 6 + labelX, 18);
          g2d.setFont(old);
        }
      }
    }

    if(pointSize != 0) {
      g2d.setColor(Color.WHITE);
      g2d.drawString(pointSize + "pt", 8, 10);
    }
    if(overlayColor == null)return;

    // A 3 px line from x 5 to 25 at y 19, painted after the texts so it lies over them.
    g2d.setColor(overlayColor);
    g2d.setStroke(new BasicStroke(3));


    g2d.drawLine(5, 19, 25, 19);

  }

  private static void reset() {

  }


  private void setNormalColor(Color normalColor) {
    this.normalColor = normalColor;
  }


  /**
   * Returns the same instance every time, so its text follows the latest setToolTipText.
   */
  public final JToolTip createToolTip() {
    return this.toolTip;
  }

  public final void setToolTipText(String s) {

    if(useCustomTooltip) {
      this.toolTip.setText(s);
      // JComponent.setToolTipText with non-null text registers the button with the tooltip
      // manager; later calls only change the custom tooltip's text.
      if(!tooltipSet) {
        super.setToolTipText(s);
      }
      tooltipSet = true;
    }
    // A null argument throws here. With a newline, the status text keeps what follows it.
    int idx = s.indexOf("\n");
    if(idx != -1) {
      // "Zoom\nEnlarge view" gives "Enlarge view", and "a\nb\nc" keeps "b\nc".
      tooltipText = s.substring(idx + 1, s.length());
    }
    else {
      tooltipText = s;
    }

  }

  public final Point getToolTipLocation(MouseEvent e) {
    // The tooltip always appears 30 px below the button's top-left corner.
    return new Point(0, 30);
  }

  public final void processEvent(AWTEvent e) {
    super.processEvent(e);
    return;
  }

  public final void mouseDragged(MouseEvent e) {
    return;
  }

  public final void mouseMoved(MouseEvent e) {
    return;
  }

  public final void mouseClicked(MouseEvent e) {

    if(e.getClickCount() == 2) {
      return;
    }
  }

  public final void mouseEntered(MouseEvent e) {
    // Shows null if no tooltip has been set.
    AppState.getInstance().getStatusBar().
        setResolutionText(tooltipText);
  }

  public final void mouseExited(MouseEvent e) {
    // Restores a fixed default status text.
    AppState.getInstance().getStatusBar().
        setResolutionText("www.vendor.example");
  }

  public final void mousePressed(MouseEvent e) {

    // The second press of a double click is swallowed, so the frame sees only the first.
    if(e.getClickCount() == 2) {
      return;
    }

    if(pressBlocked) {
      return;
    }

    // Coordinates stay relative to this button, and a frame must already be registered, since the
    // result is used without a check.
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    frame.mousePressed(e);
    return;
  }

  public final void mouseReleased(MouseEvent e) {

  }


}
