package ui.browser;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JLabel;

import app.state.AppState;
import clipboard.HttpHelper;

/**
 * The "About RemoteView" dialog box that displays the logo, version
 * information and copyright.
 */
public final class AboutDialog extends Dialog {
    private static final long serialVersionUID = 1L;

    public AboutDialog(Frame owner) {
        super(owner);
        this.buildContent();
        this.setSize(280, 200);
        this.setLocationRelativeTo(null);
    }

    // Constructs the dialog by adding logo, title, version, and copyright labels
    private void buildContent() {
        this.setResizable(false);
        this.setLayout(null);
        this.setBackground(Color.WHITE);
        // Closing the window only disposes it through AboutWindowListener; no other close handling
        // exists.
        this.addWindowListener(new AboutWindowListener(this));

        // The logo label shows the icon loader's product name as text, in a 48 by 48 area.
        JLabel logoLabel = new JLabel(AppState.getInstance().getIconLoader().productName);

        // Hardcoded branding strings (not locale-dependent)
        String appTitle = "RemoteView";
        // The version comes from the jar manifest lookup for viewer.jar at the moment the dialog
        // is built.
        String versionText = "Version " + HttpHelper.getVersion("viewer.jar");
        String copyrightLine = "Copyright © 2004~2017 Example Software Inc.";
        String rightsLine = "ALL RIGHTS RESERVED.";

        // Font family names that are not installed fall back to the default logical font, so only
        // style and size are sure.
        Font titleFont = new Font("Bold", Font.BOLD, 14);
        Font normalFont = new Font("plain", Font.PLAIN, 11);


        JLabel titleLabel = new JLabel(appTitle);
        JLabel versionLabel = new JLabel(versionText);
        JLabel copyrightLabel = new JLabel(copyrightLine);
        JLabel rightsLabel = new JLabel(rightsLine);

        titleLabel.setFont(titleFont);
        versionLabel.setFont(normalFont);
        copyrightLabel.setFont(normalFont);
        rightsLabel.setFont(normalFont);


        this.add(logoLabel);
        this.add(titleLabel);
        this.add(versionLabel);
        this.add(copyrightLabel);
        this.add(rightsLabel);


        logoLabel.setBounds(122, 40, 48, 48);
        titleLabel.setBounds(98, 90, 150, 20);
        versionLabel.setBounds(103, 120, 270, 20);
        copyrightLabel.setBounds(25, 145, 270, 20);
        rightsLabel.setBounds(85, 165, 230, 20);
    }
}
