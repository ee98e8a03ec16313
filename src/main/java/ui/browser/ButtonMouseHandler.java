/*
 * Shared mouse listener for the three buttons of a FileListPanel: hovering recolors a button's
 * text, and a click acts according to which button fired it. Colors follow AppState.osType: 1
 * gives blue on hover and black on exit, any other value gives yellow and white, the same resting
 * colors createButton sets.
 */
package ui.browser;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import app.state.AppState;

/**
 * Highlights the buttons of a FileListPanel and handles their clicks.
 */
final class ButtonMouseHandler extends MouseAdapter {
    
    private FileListPanel panel;
    
    ButtonMouseHandler(FileListPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void mouseEntered(MouseEvent e) {
        // The exact class must be JButton, so subclasses of JButton are not recolored.
        if (e.getSource().getClass().equals(JButton.class)) {
            JButton b = (JButton) e.getSource();
            if (AppState.osType == 1) {
                b.setForeground(Color.BLUE);
            } else {
                b.setForeground(Color.YELLOW);
            }
        }
    }
    
    @Override
    public final void mouseExited(MouseEvent e) {
        if (e.getSource().getClass().equals(JButton.class)) {
            JButton b = (JButton) e.getSource();
            if (AppState.osType == 1) {
                b.setForeground(Color.BLACK);
            } else {
                b.setForeground(Color.WHITE);
            }
        }
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        
        // delete checked entries
        if (e.getSource() == panel.deleteButton) {
            // Drops the checked rows from the table and deletes their stored preference entries.
            panel.clearStoredFiles();
            
            // open the received folder
        } else if (e.getSource() == panel.openFolderButton) {
            AppState.getInstance().getMainWindow().openSelected();
            
            // close
        } else if (e.getSource() == panel.closeButton) {
            // Sets the status that getStatus reports before the owner closes.
            panel.status = 1;
            panel.owner.close();
        }
    }

}
