package ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import app.state.AppState;
import decorder.scapDec.JScreenViewer;
import ui.browser.FramePanel;
import ui.browser.NavigatorDialog;
import ui.browser.TitleBar;

/**
 * The viewer window: textured side borders, the main panel with the toolbar and the screen area,
 * and the status bar. Dragging a border or the status bar moves the window.
 */
public final class ViewerFrame extends JFrame {

  final MainFrame contentPanel;
  final StatusBar statusBar;
  final LeftTexturePanel leftPanel = new LeftTexturePanel();
  final RightTexturePanel rightPanel = new RightTexturePanel();
  /** Drives the status bar: four ticks a second. */
  final Timer refreshTimer;
  private Point pressPoint = null;
  private int viewMode = 0;
  private Rectangle windowBounds = null;
  private NavigatorDialog titleBar = null;

  public ViewerFrame(JScreenViewer display) {
    super("Viewer");
    AppState.getInstance().setFrame(this);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    statusBar = new StatusBar();
    contentPanel = new MainFrame(display);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(leftPanel, BorderLayout.WEST);
    getContentPane().add(rightPanel, BorderLayout.EAST);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    getContentPane().add(statusBar, BorderLayout.SOUTH);
    addWindowListener(new MainWindowListener(this));
    setSize(800, 600);
    refreshTimer = new Timer(250, e -> {
      statusBar.refresh();
      display.repaint();
    });
    refreshTimer.start();
  }

  /** 0: the window; 2: full screen, the frame parts hidden under the title bar. */
  public int getViewMode() {
    return viewMode;
  }

  /** Hides the borders, toolbar and status bar, fills the screen and shows the title bar at its top. */
  void showFullScreen() {
    windowBounds = getBounds();
    viewMode = 2;
    setPanelsVisible(false);
    setBounds(getGraphicsConfiguration().getBounds());
    titleBar = new NavigatorDialog(contentPanel, 15, 359, 35);
    titleBar.setLocation(getX(), getY());
    titleBar.setVisible(true);
    NavigatorDialog bar = titleBar;
    SwingUtilities.invokeLater(() -> {
      FramePanel frame = (FramePanel) bar.getContentPane();
      ((TitleBar) frame.getContent()).expand();
      frame.componentResized(null);
    });
  }

  /** Leaves full screen: the frame parts come back and the window its size. */
  public void showPanelsAndResize() {
    restoreWindow();
    setPanelsVisible(true);
    setBounds(windowBounds);
  }

  /** Leaves full screen and returns the window to its normal state. */
  public void restoreWindow() {
    viewMode = 0;
    if (titleBar != null) {
      ((TitleBar) ((FramePanel) titleBar.getContentPane()).getContent()).stopUpdates();
      titleBar.close();
      titleBar = null;
    }
    setExtendedState(NORMAL);
  }

  private void setPanelsVisible(boolean visible) {
    leftPanel.setVisible(visible);
    rightPanel.setVisible(visible);
    statusBar.setVisible(visible);
    contentPanel.toolbar.setVisible(visible);
  }

  public MainFrame getMainPanel() {
    return contentPanel;
  }

  public void mousePressed(MouseEvent e) {
    pressPoint = e.getPoint();
  }

  public void mouseDragged(MouseEvent e) {
    if (pressPoint == null) {
      return;
    }
    Point location = getLocation();
    setLocation(location.x + e.getX() - pressPoint.x, location.y + e.getY() - pressPoint.y);
  }

  public void mouseMoved(MouseEvent e) {
    ((Component) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
  }

  /** The companion program's notice that the viewer is no longer the active one: nothing to do. */
  public static void doNothing() {
  }

  /** Sends the agent's details to the host while the viewer waits (message 214). */
  public void sendAgentInfo(String name, String id, String message) {
    contentPanel.display.sendAgentInfo(name, id, message);
  }

  /** Asks the user, then closes the viewer. */
  public void confirmAndClose() {
    if (JOptionPane.showConfirmDialog(this, "Close the viewer?", getTitle(), JOptionPane.YES_NO_OPTION)
        == JOptionPane.YES_OPTION) {
      requestClose();
    }
  }

  /** Closes the viewer. */
  public void requestClose() {
    AppState.getInstance().exitRequested = true;
    refreshTimer.stop();
    dispose();
    System.exit(0);
  }
}
