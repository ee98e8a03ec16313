package ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import app.state.AppState;
import decorder.scapDec.JScreenViewer;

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

  /** Asks the user, then closes the viewer. */
  void confirmAndClose() {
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
