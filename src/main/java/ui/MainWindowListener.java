package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.state.AppState;

/**
 * <p>Title: MainWindowListener</p>
 * <p>Description: Catches window closing and focus events</p>
 *
 *
 */

final class MainWindowListener extends WindowAdapter {

  private ViewerFrame mainFrame;

  MainWindowListener(ViewerFrame f) {
    super();
    this.mainFrame = f;
  }

/**
 *
 * Handles window close event
 *
 * @param e -  Window Event
 */

  public final void windowClosing(WindowEvent e) {
    // The call order keeps the default adapter handling ahead of the frame's own close handling.
    super.windowClosing(e);
    if(!AppState.getInstance().exitRequested) {
      mainFrame.confirmAndClose();
    }
  }

 /**
 *
 * Marks the content panel display as focused
 *
 * @param e -  Window Event
 */
  public final void windowOpened(WindowEvent e) {

    // Focus is marked on open as well as on activation, so the display is flagged focused before
    // the first activation event.
    mainFrame.contentPanel.display.setFocused(true);
  }

  /**
 *
 * Marks the content panel display as focused
 *
 * @param e -  Window Event
 */
  public final void windowActivated(WindowEvent e) {
//Invoked when the Window is set to be the active Window
    mainFrame.contentPanel.display.setFocused(true);
  }

   /**
 *
 * Marks the content panel display as not focused
 *
 * @param e -  Window Event
 */
  public final void windowDeactivated(WindowEvent e) {

  // Leaving the window clears the flag, so only the active window's display counts as focused.
  mainFrame.contentPanel.display.setFocused(false);
  }

}
