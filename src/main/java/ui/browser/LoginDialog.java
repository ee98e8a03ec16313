/*
 * Shows a small undecorated modal dialog whose content is a LoginPanel, and holds the user name
 * and password that the panel copies in. The constructor makes the dialog visible. Because the
 * dialog is modal, that call blocks until the panel disposes it, so the values can be read once
 * the constructor returns.
 */
package ui.browser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JDialog;

/**
 * Undecorated modal dialog for entering a user name and password.
 */
public final class LoginDialog extends JDialog implements ComponentListener {


    private LoginPanel contentPanel = null;


    /**
     * Stays empty until the login button is pressed, so a dialog closed any other way leaves both
     * values empty.
     */
    private String userName = "";

    private String password = "";

    public LoginDialog(Frame owner) {
        super(owner, true);
        this.initialize();
    }

    public final void close() {
        this.dispose();
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    // Creates the login panel, sets layout and visibility
    private void initialize() {
        // The panel casts this dialog back to LoginDialog so it can store the entered values on
        // it.
        this.contentPanel = new LoginPanel(this);
        this.addComponentListener(this);
        this.setLayout(new BorderLayout());
        this.setUndecorated(true);
        this.setContentPane(this.contentPanel);
        this.setSize(120, 100);
        this.setBounds(100, 100, this.getWidth(), this.getHeight());
        this.setVisible(true);
    }

    public final void componentHidden(ComponentEvent componentevent) {
    }

    public final void componentMoved(ComponentEvent componentevent) {
    }

    public final void componentResized(ComponentEvent componentevent) {
    }

    public final void componentShown(ComponentEvent componentevent) {
    }

}
