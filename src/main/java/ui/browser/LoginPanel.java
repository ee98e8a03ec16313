/*
 * Lays out a user name field, a password field and a login button at fixed positions on a colored
 * panel inside a LoginDialog. Pressing the button copies both texts into the dialog and disposes
 * it, which ends the dialog's modal wait.
 */
package ui.browser;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class LoginPanel extends JPanel implements ActionListener, ComponentListener {

    private LoginDialog dialogOwner = null;
    private JLabel userLabel = null;
    private JLabel passwordLabel = null;
    private JTextField userField = null;
    private JTextField passwordField = null;
    private JButton loginButton = null;
    private Color panelColor = new Color(15, 122, 161);

    /**
     * The dialog must be a LoginDialog; any other JDialog fails this cast with a
     * ClassCastException.
     */
    public LoginPanel(JDialog dialog) {
        this.dialogOwner = (LoginDialog) dialog;

        this.setBackground(panelColor);
        this.userLabel = new JLabel("user name");
        this.passwordLabel = new JLabel("password");
        this.userField = new JTextField();
        this.passwordField = new JPasswordField();
        this.loginButton = new JButton("login");

        // With a null layout, only the two fields and the button get bounds, all inside the
        // dialog's 120 by 100 size; the two labels keep zero size.
        this.setLayout(null);
        this.add(this.userLabel);
        this.add(this.passwordLabel);
        this.add(this.userField);
        this.add(this.passwordField);
        this.add(this.loginButton);

        // Each field is 20 pixels high, with 3 pixels between them (y 5 to 25 and 28 to 48); the
        // button spans y 67 to 87.
        this.userField.setBounds(5, 5, 100, 20);
        this.passwordField.setBounds(5, 28, 100, 20);
        this.loginButton.setBounds(5, 67, 100, 20);

        this.loginButton.addActionListener(this);

    }

    // Builds the components and adds the action listener
    private void initialize() {
        // Repeats the constructor's setup; running it after construction would add a second set of
        // components and register a second listener on a new button.
        this.setBackground(this.panelColor);
        this.userLabel = new JLabel("user name");
        this.passwordLabel = new JLabel("password");
        this.userField = new JTextField();
        this.passwordField = new JPasswordField();
        this.loginButton = new JButton("login");

        this.setLayout(null);
        this.add(this.userLabel);
        this.add(this.passwordLabel);
        this.add(this.userField);
        this.add(this.passwordField);
        this.add(this.loginButton);
        this.userField.setBounds(5, 5, 100, 20);
        this.passwordField.setBounds(5, 28, 100, 20);
        this.loginButton.setBounds(5, 67, 100, 20);
        this.loginButton.addActionListener(this);
    }

    public final void componentHidden(ComponentEvent componentevent) {
    }

    public final void componentMoved(ComponentEvent componentevent) {
    }

    public final void componentResized(ComponentEvent componentevent) {
    }

    public final void componentShown(ComponentEvent componentevent) {
    }


    public final void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == this.loginButton) {
            // Save entered credentials and close the dialog
            this.dialogOwner.setUserName(this.userField.getText());
            this.dialogOwner.setPassword(this.passwordField.getText());
            // Disposing releases the blocked setVisible call in LoginDialog, so the caller can
            // then read the stored credentials.
            this.dialogOwner.dispose();

        }
    }
}
