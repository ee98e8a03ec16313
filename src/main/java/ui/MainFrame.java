package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.ResourceIconLoader;
import app.state.AppState;
import decorder.scapDec.JScreenViewer;

/**
 * The main panel of the viewer window: the toolbar with the logo and the five menu buttons, and
 * the screen area below it.
 */
public final class MainFrame extends JPanel {

  final JPanel toolbar = new JPanel(null);
  final MenuButton logoButton = new MenuButton("", true);
  final MenuButton[] menuButtons = new MenuButton[5];
  final JScreenViewer display;

  public MainFrame(JScreenViewer display) {
    super(new BorderLayout());
    this.display = display;
    ResourceIconLoader icons = AppState.getInstance().getChannelHandler();
    toolbar.setPreferredSize(new Dimension(0, 35));
    toolbar.setBackground(AppState.getInstance().getBackgroundColor());
    logoButton.setFlat(true);
    logoButton.setIcon(icons.companyIcon);
    logoButton.setBounds(1, 0, 40, 35);
    toolbar.add(logoButton);
    ImageIcon[][] buttonIcons = { icons.button1Icons, icons.button2Icons, icons.button3Icons,
        icons.button4Icons, icons.button5Icons };
    for (int i = 0; i < menuButtons.length; i++) {
      MenuButton b = new MenuButton("", true);
      b.setFlat(true);
      b.setIcon(buttonIcons[i][0]);
      b.setRolloverIcon(buttonIcons[i][1]);
      b.setPressedIcon(buttonIcons[i][2]);
      b.setDisabledIcon(buttonIcons[i][3]);
      b.setBounds(55 + 30 * i, 4, 30, 26);
      toolbar.add(b);
      menuButtons[i] = b;
    }
    add(toolbar, BorderLayout.NORTH);
    add(display, BorderLayout.CENTER);
  }
}
