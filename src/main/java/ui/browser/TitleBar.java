/*
 * Builds a fixed-size title bar panel with hand-placed children: a logo button, five menu buttons,
 * a clock label, and three window-control buttons on the right. This panel is the mouse listener
 * for itself and every child. Clicks on the left-hand buttons open popups owned by the main frame,
 * anchored at the clicked button. Presses on the right-hand buttons close, restore or iconify the
 * shared frame, and enter/exit events are forwarded to the owning FramePanel. Each time the panel
 * moves, it reapplies the level badge, places the main frame below the parent's dialog, and starts
 * a ClockUpdater thread if none is running. stopUpdates ends that cycle, and the shared frame,
 * icons, fonts and settings all come from the AppState singleton.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;

import app.ResourceIconLoader;
import app.state.AppState;
import clipboard.ResourceManager;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import ui.MainFrame;
import ui.MenuButton;
import ui.ViewerFrame;
import ui.popup.ToolbarPopup;

public final class TitleBar extends JPanel
implements ActionListener, ComponentListener, MouseListener, 
MouseMotionListener, Refreshable {
    
    private FramePanel parent;
    /**
     * Full size restored by expand; collapse keeps the width but sets the height to zero. The
     * height of 35 matches the logo button's height.
     */
    private int width = 359, height=35;
    private MenuButton logoButton;
    private MenuButton button1;
    private MenuButton button2;
    private MenuButton button3;
    private MenuButton button4;
    private MenuButton button5;
    /**
     * Starts as 00:00:00 and is seeded from the status bar's time text just before the clock
     * thread is started.
     */
    JLabel timeLabel;
    private MenuButton closeButton;
    private MenuButton screenshotButton;
    private MenuButton minimizeButton;
    private ToolbarPopup popupMenu;
    private MenuButton spareButton1;
    private MenuButton spareButton2;
    private MenuButton spareButton3;
    private MenuButton spareButton4;
    private MenuButton spareButton5;
    private MenuButton spareButton6;
    private MenuButton spareButton7;
    private MenuButton spareButton8;
    private MenuButton spareButton9;
    private MenuButton spareButton10;
    private MenuButton spareButton11;
    private MenuButton spareButton12;
    private MainFrame mainFrame;
    /**
     * Last value given to setLevel, first read from settings. componentMoved passes it back to
     * setLevel so the badge is redrawn after each move.
     */
    private int level;
    private ResourceIconLoader iconSet;
    /**
     * Null means no clock thread is running. componentMoved checks this so a move never starts a
     * second thread, and stopUpdates sets it back to null so a later move can start a fresh one.
     */
    Thread updateThread = null;
    /**
     * X positions of the three vertical separators that paintComponent draws. They are fixed in
     * initComponents to sit in the gaps between the button groups.
     */
    private int sepX1 = 0;
    private int sepX2 = 0;
    private int sepX3 = 0;
    private int spareInt1;
    private int spareInt2;
    private int spareInt3;
    private boolean flagA = true,flagB=true;
    
    /**
     * initComponents must run before addListeners, because the listeners are attached to buttons
     * created there. The application frame must already be set in AppState as a ViewerFrame, since
     * initComponents casts it.
     */
    public TitleBar(FramePanel parent) {
        this.parent = parent;
        initComponents();
        addListeners();
    }

    public final void expand() {
        // Uses the stored width and height, so it undoes collapse.
        setSize(width, height);
    }

    public final void collapse() {
        setSize(width, 0);
    }

    /**
     * Level 100 shows the plain icon set with an empty label. Any other value, for example 7,
     * switches to the badge icon set and passes the label "7" with true. Both icon arrays are
     * indexed normal, rollover, pressed, disabled, as elsewhere in this class.
     */
    public final void setLevel(int n) {
        level = n;
        if (n == 100) {
            button3.setIcon(iconSet.button3Icons[0]);
            button3.setRolloverIcon(iconSet.button3Icons[1]);
            button3.setPressedIcon(iconSet.button3Icons[2]);
            button3.setDisabledIcon(iconSet.button3Icons[3]);
            button3.setLabel("", false);
        } else {
            // Any other level is shown as a badge on the button
            button3.setIcon(iconSet.button3BadgeIcons[0]);
            button3.setRolloverIcon(iconSet.button3BadgeIcons[1]);
            button3.setPressedIcon(iconSet.button3BadgeIcons[2]);
            button3.setDisabledIcon(iconSet.button3BadgeIcons[3]);
            button3.setLabel(String.valueOf(level), true);
        }
        button3.repaint();
    }

    private void initComponents() {
        // A null layout means the setBounds calls below alone decide where each child sits and how
        // large it is.
        setLayout(null);
        setOpaque(false);
        iconSet = AppState.getInstance().getIconLoader();
        // Popups opened by the left-hand buttons and the tooltip set by takeScreenshot all go
        // through this main panel.
        mainFrame = ((ViewerFrame) (AppState.getInstance().getFrame())).getMainPanel();
        level = AppState.getInstance().settings.getLevel();
        logoButton = new MenuButton("", true);
        logoButton.setFlat(true);
        button1 = new MenuButton("", true);
        button1.setFlat(true);
        button2 = new MenuButton("", true);
        button2.setFlat(true);
        button3 = new MenuButton("", true);
        button3.setFlat(true);
        button4 = new MenuButton("", true);
        button4.setFlat(true);
        button5 = new MenuButton("", true);
        button5.setFlat(true);
        button5.setOpaque(false);
        // The window-control buttons get only normal, rollover and pressed icons; the menu buttons
        // also get a disabled icon.
        closeButton = new MenuButton("", false);
        closeButton.setFlat(true);
        closeButton.setIcon(iconSet.closeSystemButtonIcons[0]);
        closeButton.setRolloverIcon(iconSet.closeSystemButtonIcons[1]);
        closeButton.setPressedIcon(iconSet.closeSystemButtonIcons[2]);
        screenshotButton = new MenuButton("", false);
        screenshotButton.setFlat(true);
        screenshotButton.setIcon(iconSet.normalSystemButtonIcons[0]);
        screenshotButton.setRolloverIcon(iconSet.normalSystemButtonIcons[1]);
        screenshotButton.setPressedIcon(iconSet.normalSystemButtonIcons[2]);
        minimizeButton = new MenuButton("", false);
        minimizeButton.setFlat(true);
        minimizeButton.setIcon(iconSet.miniSystemButtonIcons[0]);
        minimizeButton.setRolloverIcon(iconSet.miniSystemButtonIcons[1]);
        minimizeButton.setPressedIcon(iconSet.miniSystemButtonIcons[2]);
        logoButton.setIcon(iconSet.companyIcon);
        button1.setIcon(iconSet.button1Icons[0]);
        button1.setRolloverIcon(iconSet.button1Icons[1]);
        button1.setPressedIcon(iconSet.button1Icons[2]);
        button1.setDisabledIcon(iconSet.button1Icons[3]);
        button1.setHorizontalAlignment(SwingConstants.CENTER);
        button2.setIcon(iconSet.button2Icons[0]);
        button2.setRolloverIcon(iconSet.button2Icons[1]);
        button2.setPressedIcon(iconSet.button2Icons[2]);
        button2.setDisabledIcon(iconSet.button2Icons[3]);
        button2.setHorizontalAlignment(SwingConstants.CENTER);
        button3.setIcon(iconSet.button3Icons[0]);
        button3.setRolloverIcon(iconSet.button3Icons[1]);
        button3.setPressedIcon(iconSet.button3Icons[2]);
        button3.setDisabledIcon(iconSet.button3Icons[3]);
        button3.setHorizontalAlignment(SwingConstants.CENTER);
        button4.setIcon(iconSet.button4Icons[0]);
        button4.setRolloverIcon(iconSet.button4Icons[1]);
        button4.setPressedIcon(iconSet.button4Icons[2]);
        button4.setDisabledIcon(iconSet.button4Icons[3]);
        button4.setHorizontalAlignment(SwingConstants.CENTER);
        button5.setIcon(iconSet.button5Icons[0]);
        button5.setRolloverIcon(iconSet.button5Icons[1]);
        button5.setPressedIcon(iconSet.button5Icons[2]);
        button5.setDisabledIcon(iconSet.button5Icons[3]);
        button5.setHorizontalAlignment(SwingConstants.CENTER);
        timeLabel = new JLabel();
        timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        timeLabel.setForeground(Color.WHITE);
        timeLabel.setFont(AppState.getInstance().getNormalFont());
        timeLabel.setOpaque(false);
        timeLabel.setText("00:00:00");
        add(logoButton, null);
        add(button1, null);
        add(button2, null);
        add(button3, null);
        add(button4, null);
        add(button5, null);
        add(timeLabel, null);
        add(closeButton, null);
        add(screenshotButton, null);
        add(minimizeButton, null);
        // Left-side layout in pixels: logo from x 1 to 41 and a separator at 45. Then five 30-wide
        // buttons starting at 55, each 30 further right, ending at 205. After that comes a
        // separator at 224, the clock from 229 to 289, and a separator at 292.
        logoButton.setBounds(1, 0, 40, 35);
        sepX1 = 45;
        button1.setBounds(55, 4, 30, 26);
        button2.setBounds(85, 4, 30, 26);
        button3.setBounds(115, 4, 30, 26);
        button4.setBounds(145, 4, 30, 26);
        button5.setBounds(175, 4, 30, 26);
        sepX2 = 224;
        timeLabel.setBounds(229, 4, 60, 26);
        sepX3 = 292;
        // Right-hand buttons are laid out as squares sized by the close icon's height, so all
        // three icons are assumed to share that height. With a size of 24: minimize at x 297,
        // screenshot at 321, close at 345.
        int size = iconSet.closeSystemButtonIcons[0].getIconHeight();
        minimizeButton.setBounds(297, 5, size, size);
        int screenshotX = 297 + size;
        screenshotButton.setBounds(screenshotX, 5, size, size);
        closeButton.setBounds(screenshotX + size, 5, size, size);
    }

    private void startUpdates() {
        if (updateThread != null) {
            return;
        }
        String s = AppState.getInstance().getStatusBar().getTimeText();
        timeLabel.setText(s);
        updateThread = new ClockUpdater(this);
        updateThread.start();
    }

    public final void stopUpdates() {
        // Shrinks the panel to 0 by 0, then interrupts the clock thread and drops the reference.
        // The null lets componentMoved start a new thread later.
        if (updateThread != null) {
            setSize(0, 0);
            updateThread.interrupt();
            updateThread = null;
        }
    }

    private void addListeners() {
        // Registering this panel on each child means clicks, presses and enter/exit on any child
        // reach the handlers below. mouseClicked and mousePressed tell the children apart by
        // comparing event sources.
        addComponentListener(this);
        addMouseListener(this);
        logoButton.addMouseListener(this);
        button1.addMouseListener(this);
        button2.addMouseListener(this);
        button3.addMouseListener(this);
        button4.addMouseListener(this);
        button5.addMouseListener(this);
        timeLabel.addMouseListener(this);
        closeButton.addMouseListener(this);
        screenshotButton.addMouseListener(this);
        minimizeButton.addMouseListener(this);
    }

    private static String formatTime(long totalSeconds) {
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        long minutesPart = minutes % 60L;
        long hours = minutes / 60L;
        return String.format("%02d:%02d:%02d", hours, minutesPart, seconds);
    }

    private static ImageIcon createBlankCursor() {
        MemoryImageSource source = new MemoryImageSource(33, 33, null, 0, 33);
        Image image = Toolkit.getDefaultToolkit().createImage(source);
        return new ImageIcon(image);
    }

    private static void showInFrame() {
        AppState.init();
        JFrame frame = new JFrame();
        AppState.getInstance().setFrame(frame);
    }

    @Override
    public final void paintComponent(Graphics g) {
        // Each separator is a two-pixel groove from y 3 to 30: a black line at sepX, then a white
        // line one pixel to the right.
        g.setColor(Color.BLACK);
        g.drawLine(sepX1, 3, sepX1, 30);
        g.drawLine(sepX2, 3, sepX2, 30);
        g.drawLine(sepX3, 3, sepX3, 30);
        g.setColor(Color.WHITE);
        g.drawLine(sepX1+1, 3, sepX1+1, 30);
        g.drawLine(sepX2+1, 3, sepX2+1, 30);
        g.drawLine(sepX3+1, 3, sepX3+1, 30);
    }

    @Override
    public final void refresh() {
    }

    @Override
    //-- MouseListener Interface ------------------------------
    public final void mouseClicked(MouseEvent e) {
        // Popups are chosen by comparing the source by identity. Clicks on the panel itself, the
        // clock label or the right-hand buttons match no branch and do nothing here.
        if (e.getSource() == logoButton) {
            Component c = (Component) e.getSource();
            mainFrame.logoPopup.showAtComponent(c);
        }
        else if (e.getSource() == button1) {
            Component c = (Component) e.getSource();
            mainFrame.button1Popup.showAtComponent(c);
        }
        else if (e.getSource() == button2) {
            Component c = (Component) e.getSource();
            mainFrame.button2Popup.showAtComponent(c);
        }
        else if (e.getSource() == button3) {
            Component c = (Component) e.getSource();
            mainFrame.button3Popup.showAtComponent(c);
        }
        else if (e.getSource() == button4) {
            Component c = (Component) e.getSource();
            mainFrame.button4Popup.showAtComponent(c);
        }
        else if (e.getSource() == button5) {
            Component c = (Component) e.getSource();
            mainFrame.button5Popup.showAtComponent(c);
        }
    }

    private boolean isFlagA(){
        return flagA;
    }
    private boolean isFlagB(){
        return flagB;
    }
    @Override
    public final void mouseEntered(MouseEvent e) {
        // This listener sits on the panel and on every child, so the parent also receives enter
        // and exit events when the pointer moves between children.
        parent.mouseEntered(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        parent.mouseExited(e);
    }

    private void takeScreenshot() {
        // View mode 2 calls showPanelsAndResize, mode 1 calls restoreWindow, and any other mode
        // leaves the window as it is. In every case it then sets a localized tooltip on the main
        // panel and stores the current time in settings.
        ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
        int m = frame.getViewMode();
        if (m == 2) {
            frame.showPanelsAndResize();
        } else if (m == 1) {
            frame.restoreWindow();
        }
        mainFrame.setTooltipText(ResourceManager.current().getString("S_SCREEN_FULL"));
        AppState.getInstance().settings.setLastTime(System.currentTimeMillis());
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // These buttons act on press rather than on click. The checks are separate ifs, but a
        // source can match at most one button.
        if (e.getSource() == closeButton) {
            AppState.getInstance().disposeFrame();
        }
        if (e.getSource() == screenshotButton) {
            takeScreenshot();
        }
        if (e.getSource() == minimizeButton) {
            System.out.println("m_sysMiniBtn");
            ViewerFrame viewerFrame = (ViewerFrame)AppState.getInstance().getFrame();
            // Iconifies the shared application frame, which is looked up afresh from AppState on
            // each press.
            viewerFrame.setExtendedState(java.awt.Frame.ICONIFIED);
        }
    }

    private void screenshotAction() {
        takeScreenshot();
    }


    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    @Override
    //-- ActionListener Interface -----------------------------
    public final void actionPerformed(ActionEvent e) {
        
    }

    @Override
    //-- ComponentListener Interface -----------------------------
    public final void componentHidden(ComponentEvent e) {
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
        // Runs on every move of this panel, not only the first one. The level is reapplied first
        // so the button icons match the stored level.
        setLevel(level);
        // Keep the main frame just below the anchor and start the clock once
        mainFrame.setLocation(parent.dialog.getBounds().x, parent.dialog.getBounds().y + 50);
        // The clock label is filled from the status bar before the thread starts, so it shows the
        // current time instead of 00:00:00 right away.
        if (updateThread == null) {
            String s = AppState.getInstance().getStatusBar().getTimeText();
            timeLabel.setText(s);
            updateThread = new ClockUpdater(this);
            updateThread.start();
        }
    }

    @Override
    public final void componentResized(ComponentEvent e) {
    }

    @Override
    public final void componentShown(ComponentEvent e) {
    }

    @Override
    public final void mouseDragged(MouseEvent mouseevent) {
        
    }

    @Override
    public final void mouseMoved(MouseEvent mouseevent) {
        
    }
    
}
