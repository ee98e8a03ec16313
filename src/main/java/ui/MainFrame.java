package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.ResourceIconLoader;
import app.state.AppState;
import clipboard.ResourceManager;
import decorder.scapDec.JScreenViewer;
import ui.browser.ControlPanel;
import ui.browser.FramePanel;
import ui.browser.NavigatorDialog;
import ui.browser.ScreenSavePanel;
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
  private MenuButton fullScreenItem;
  /** The viewer's version, from its jar. */
  final String version = MainFrame.class.getPackage().getImplementationVersion();

  public MainFrame(JScreenViewer display) {
    super(new BorderLayout());
    this.display = display;
    ResourceIconLoader icons = AppState.getInstance().getIconLoader();
    toolbar.setPreferredSize(new Dimension(0, 35));
    toolbar.setBackground(AppState.getInstance().getBackgroundColor());
    logoButton.setFlat(true);
    logoButton.setIcon(icons.companyIcon);
    logoButton.setBounds(1, 0, 40, 35);
    addToggle(logoButton, logoPopup);
    toolbar.add(logoButton);
    ImageIcon[][] buttonIcons = { icons.button1Icons, icons.button2Icons, icons.button3Icons,
        icons.button4Icons, icons.button5Icons };
    ToolbarPopup[] popups = { button1Popup, button2Popup, button3Popup, button4Popup, button5Popup };
    String[] tips = { "S_MENU_MOUSEKB", "S_MENU_DRAW", "S_MENU_SCREEN", "S_MENU_TOOL", "S_MENU_ADDITION" };
    for (int i = 0; i < menuButtons.length; i++) {
      MenuButton b = new MenuButton("", true);
      setIcons(b, buttonIcons[i]);
      b.setBounds(55 + 30 * i, 4, 30, 26);
      b.setToolTipText(ResourceManager.current().getString(tips[i]));
      addToggle(b, popups[i]);
      toolbar.add(b);
      menuButtons[i] = b;
    }
    for (ToolbarPopup popup : new ToolbarPopup[] { logoPopup, button1Popup }) {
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
    addItem(button3Popup, icons.screenSettingIcons, "S_SCREEN_SETTING", null, e -> open(2, 315, 444));
    addItem(button3Popup, icons.screenUserRatioIcons, "S_SCREEN_RATIO", null, e -> open(13, 434, 145));
    addItem(button3Popup, icons.screenAutoRatioIcons, "S_SCREEN_MODE", null, e -> open(3, 310, 360));
    addItem(button3Popup, icons.screenNavigatorIcons, "S_SCREEN_NAVIGATOR", null, e -> {
      if (display.view.getImage() != null) {
        open(14, 240, 240 * display.view.getImage().getHeight() / display.view.getImage().getWidth());
      }
    });
    fullScreenItem = addItem(button3Popup, icons.screenFullIcons, "S_SCREEN_FULL", null,
        e -> ((ViewerFrame) AppState.getInstance().getFrame()).showFullScreen());
    addItem(button4Popup, icons.fileSendIcons, "S_TOOL_SEND", null, e -> open(8, 445, 274));
    addItem(button4Popup, icons.receivedFileIcons, "S_TOOL_RECEIVED", null, e -> open(4, 445, 274));
    addItem(button4Popup, icons.captureIcons, "S_TOOL_CAPTURE", null, e -> capture());
    addItem(button5Popup, icons.urlIcons, "S_ADDITION_URL", null, e -> open(1, 300, 280));
    add(toolbar, BorderLayout.NORTH);
    add(display, BorderLayout.CENTER);
    if (System.getProperty("os.name", "").startsWith("Mac")) {
      try {
        AppMenuHandler.register(this);
      } catch (LinkageError e) {
        System.out.println("no application menu: " + e);
      }
    }
  }

  /** Reads the saved view preferences again and applies them. */
  void reloadPreferences() {
    display.setAntiAlias(Preferences.userNodeForPackage(ControlPanel.class).getBoolean("AntiAlias", false));
  }

  /** Saves the preferences and closes the viewer. */
  void saveAndExit() {
    try {
      Preferences.userNodeForPackage(ControlPanel.class).flush();
    } catch (BackingStoreException e) {
      e.printStackTrace();
    }
    ((ViewerFrame) AppState.getInstance().getFrame()).requestClose();
  }

  /** Opens the dialog of a FramePanel kind, for a content panel of the given size. */
  public static NavigatorDialog open(int kind, int width, int height) {
    NavigatorDialog dialog = new NavigatorDialog(((ViewerFrame) AppState.getInstance().getFrame()).contentPanel, kind, width, height);
    dialog.setVisible(true);
    return dialog;
  }

  /**
   * Saves the current frame of the remote screen as a picture and shows it in the screenshots,
   * in their dialog when it is open.
   */
  void capture() {
    BufferedImage frame = display.view.getImage();
    if (frame == null) {
      return;
    }
    File folder = new File(AppState.getDirectory(1));
    folder.mkdirs();
    File file = new File(folder, "capture_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".png");
    try {
      ImageIO.write(frame, "png", file);
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    NavigatorDialog shown = null;
    for (java.awt.Window w : java.awt.Window.getWindows()) {
      if (w instanceof NavigatorDialog && w.isShowing() && ((NavigatorDialog) w).getVisibleMode() == 0) {
        shown = (NavigatorDialog) w;
      }
    }
    NavigatorDialog dialog = shown != null ? shown : open(0, 565, 235);
    SwingUtilities.invokeLater(() -> ((ScreenSavePanel) ((FramePanel) dialog.getContentPane()).getContent()).addScreenshot(file.getAbsolutePath()));
  }

  /** Opens the received-files folder, as the system does: Explorer, or the Finder. */
  public void openSelected() {
    String folder = AppState.getDirectory(2);
    String[] command = AppState.osType == 0 ? new String[] { "explorer", folder } : new String[] { "Open", "-a", "Finder", folder };
    try {
      Runtime.getRuntime().exec(command);
    } catch (IOException e) {
      System.out.println("open " + folder + ": " + e.getMessage());
    }
  }

  /** Sets the hint of the full-screen item. */
  public void setTooltipText(String text) {
    fullScreenItem.setToolTipText(text);
  }

  /**
   * A click on the button opens its menu, or closes it when it was open as the press began (the
   * press itself hides the menu, which loses the focus).
   */
  private static void addToggle(MenuButton button, ToolbarPopup popup) {
    button.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        button.putClientProperty(popup, isOpen(popup));
      }
    });
    button.addActionListener(e -> toggle(popup, button));
  }

  /** Opens the menu at its button, or closes it when it is open. */
  private static void toggle(ToolbarPopup popup, MenuButton button) {
    if (isOpen(popup)) {
      popup.hideDialog();
    } else if (button.getClientProperty(popup) != Boolean.TRUE) {
      popup.showAtComponent(button);
    }
    button.putClientProperty(popup, null);
  }

  /** A menu is open while it is shown at its size (a click on an item shrinks it to nothing). */
  private static boolean isOpen(ToolbarPopup popup) {
    return popup.isVisible() && popup.getHeight() > 0;
  }

  /** Makes a button flat, drawn by its normal, rollover, pressed and disabled icons. */
  private static void setIcons(MenuButton button, ImageIcon[] icons) {
    button.setFlat(true);
    button.setIcon(icons[0]);
    button.setRolloverIcon(icons[1]);
    button.setPressedIcon(icons[2]);
    button.setDisabledIcon(icons[3]);
  }

  /** Adds a menu item: its four icons, its two-line hint, the command the popup reads, its job. */
  static MenuButton addItem(ToolbarPopup popup, ImageIcon[] icons, String hintKey, String command, ActionListener job) {
    MenuButton item = new MenuButton("", true);
    int n = popup.getComponents().length;
    setIcons(item, icons);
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
}
