package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.ResourceIconLoader;
import app.state.AppState;
import clipboard.ResourceManager;
import decorder.scapDec.JScreenViewer;
import ui.popup.ToolbarPopup;

/**
 * The main panel of the viewer window: the toolbar with the logo and the five menu buttons, each
 * opening its menu, and the screen area below it.
 */
public final class MainFrame extends JPanel {

  final JPanel toolbar = new JPanel(null);
  final MenuButton logoButton = new MenuButton("", true);
  final MenuButton[] menuButtons = new MenuButton[5];
  final JScreenViewer display;
  public final ToolbarPopup logoPopup = new ToolbarPopup();
  public final ToolbarPopup button1Popup = new ToolbarPopup();
  public final ToolbarPopup button2Popup = new ToolbarPopup();
  public final ToolbarPopup button3Popup = new ToolbarPopup();
  public final ToolbarPopup button4Popup = new ToolbarPopup();
  public final ToolbarPopup button5Popup = new ToolbarPopup();

  public MainFrame(JScreenViewer display) {
    super(new BorderLayout());
    this.display = display;
    ResourceIconLoader icons = AppState.getInstance().getChannelHandler();
    toolbar.setPreferredSize(new Dimension(0, 35));
    toolbar.setBackground(AppState.getInstance().getBackgroundColor());
    logoButton.setFlat(true);
    logoButton.setIcon(icons.companyIcon);
    logoButton.setBounds(1, 0, 40, 35);
    logoButton.addActionListener(e -> toggle(logoPopup, logoButton));
    toolbar.add(logoButton);
    ImageIcon[][] buttonIcons = { icons.button1Icons, icons.button2Icons, icons.button3Icons,
        icons.button4Icons, icons.button5Icons };
    ToolbarPopup[] popups = { button1Popup, button2Popup, button3Popup, button4Popup, button5Popup };
    String[] tips = { "S_MENU_MOUSEKB", "S_MENU_DRAW", "S_MENU_SCREEN", "S_MENU_TOOL", "S_MENU_ADDITION" };
    for (int i = 0; i < menuButtons.length; i++) {
      MenuButton b = new MenuButton("", true);
      b.setFlat(true);
      b.setIcon(buttonIcons[i][0]);
      b.setRolloverIcon(buttonIcons[i][1]);
      b.setPressedIcon(buttonIcons[i][2]);
      b.setDisabledIcon(buttonIcons[i][3]);
      b.setBounds(55 + 30 * i, 4, 30, 26);
      b.setToolTipText(ResourceManager.current().getString(tips[i]));
      ToolbarPopup popup = popups[i];
      b.addActionListener(e -> toggle(popup, b));
      toolbar.add(b);
      menuButtons[i] = b;
    }
    for (ToolbarPopup popup : new ToolbarPopup[] { logoPopup, button1Popup, button3Popup, button4Popup, button5Popup }) {
      popup.setPopupSize(41, 40);
    }
    ImageIcon[][] penIcons = { icons.painterIcons, icons.linePainterIcons, icons.rectPainterIcons,
        icons.circlePainterIcons, icons.shapePainterIcons };
    for (int mode = 0; mode < penIcons.length; mode++) {
      int m = mode;
      addItem(button2Popup, penIcons[mode], "S_PEN_" + mode, null, e -> {
        display.drawing.setMode(m);
        display.drawing.setVisible(true);
        button2Popup.setSelectedIndex(m);
      });
    }
    addItem(button2Popup, icons.lineThickIcons, "S_LINETHICK", ResourceManager.current().getString("S_LINETHICK"), null);
    addItem(button2Popup, icons.lineColorIcons, "S_COLOR", ResourceManager.current().getString("S_COLOR"), null);
    add(toolbar, BorderLayout.NORTH);
    add(display, BorderLayout.CENTER);
  }

  /** Opens the menu at its button, or closes it when it is open. */
  private static void toggle(ToolbarPopup popup, MenuButton button) {
    if (popup.isVisible() && popup.getHeight() > 0) {
      popup.hideDialog();
    } else {
      popup.showAtComponent(button);
    }
  }

  /** Adds a menu item: its four icons, its two-line hint, the command the popup reads, its job. */
  static MenuButton addItem(ToolbarPopup popup, ImageIcon[] icons, String hintKey, String command, ActionListener job) {
    MenuButton item = new MenuButton("", true);
    int n = popup.getComponents().length;
    item.setFlat(true);
    item.setIcon(icons[0]);
    item.setRolloverIcon(icons[1]);
    item.setPressedIcon(icons[2]);
    item.setDisabledIcon(icons[3]);
    item.setToolTipText(ResourceManager.current().getString(hintKey + "_TIP"));
    item.setActionCommand(command);
    item.setBounds(4 + 33 * n, 10, 33, 26);
    if (job != null) {
      item.addActionListener(job);
    }
    popup.addButton(item);
    popup.setPopupSize(8 + 33 * (n + 1), 40);
    return item;
  }

  /** This panel is the main frame of the window. */
  public MainFrame getMainFrame() {
    return this;
  }
}
