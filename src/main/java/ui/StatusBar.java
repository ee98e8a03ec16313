/*
 * Draws a fixed-height status bar over a tiled background with corner images, holding a logo, a
 * site label and five text labels (info, resolution, color, screen, time) marked off by separator
 * icons. The setters only store strings in fields, and refresh copies them to the labels or, in
 * the "Ready" state, shows placeholder captions instead. refresh also advances an elapsed-time
 * counter while the window manager reports an active session. The layout is manual: on each width
 * change, layoutLabels places the right-hand labels leftward from the right edge. Mouse presses,
 * drags and moves are shifted into parent coordinates and handed to the application's ViewerFrame.
 */
package ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

import app.ResourceIconLoader;
import app.state.AppState;

public final class StatusBar
  extends JPanel
  implements ComponentListener, MouseListener, MouseMotionListener
{
  /**
   * Width used by the last layout; starting at 0 means the first resize to any non-zero width
   * triggers a layout.
   */
  private int lastWidth;
  private JLabel logo = null;
  private JLabel headerSeparator = null;
  private JLabel resolutionSeparator = null;
  private JLabel colorSeparator = null;
  private JLabel screenSeparator = null;
  private JLabel timeSeparator = null;
  private JLabel statusIcon = null;
  private JLabel siteLabel = null;
  private JLabel infoLabel = null;
  private JLabel resolutionLabel = null;
  private JLabel colorLabel = null;
  private JLabel screenLabel = null;
  private JLabel timeLabel = null;
  /**
   * Reused on every mouse event to read this bar's bounds without allocating a new rectangle.
   */
  private Rectangle offset = null;
  /**
   * Stays null until the background image is built, and paintComponent draws nothing while it is
   * null.
   */
  private TexturePaint backgroundPaint;
  private BufferedImage backgroundImage;
  /**
   * Top y coordinate for the labels placed by layoutLabels; separators sit 3 pixels lower and the
   * gripper icon 6 pixels lower.
   */
  private int baseY = 0;
  /**
   * Any value other than "Ready" makes refresh show the stored texts and the elapsed time.
   */
  private String state = "Ready";
  private String infoText = "";
  private String resolutionText = "";
  private String colorText = "";
  private String screenText = "";
  
  public final void setState(String state)
  {
    this.state = state;
  }
  
  public final void setInfoText(String infoText)
  {
    this.infoText = infoText;
  }
  
  public final void setResolutionText(String resolutionText)
  {
    this.resolutionText = resolutionText;
  }
  
  /**
   * Maps bits per pixel to a caption, so 15 and 16 both give "High Color". Any other depth, such
   * as 32, is printed and leaves the caption empty.
   */
  public final void setColorDepth(int depth) {
    switch (depth) {
    case 15: case 16:
      this.colorText = "High Color";
      return;
    case 24: 
      this.colorText = "True Color";
      return;
    case 2: 
      this.colorText = "4 Colors";
      return;
    case 8: 
      this.colorText = "256 Colors";
      return;
    }
    
    System.out.println("color : " + depth);
    

    this.colorText = "";
  }
  

  /**
   * A zero percentage clears the text, and any other value is shown with a percent sign, so 75
   * gives "75%".
   */
  public final void setScreenUsage(int percent)
  {
    if (percent == 0) {
      this.screenText = "";
    } else {
      this.screenText = (String.valueOf(percent) + "%");
    }
  }
  
  private final SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.RAISED, new Color(7, 50, 66), new Color(12, 110, 145), new Color(141, 187, 203), new Color(92, 158, 184));
  

  private DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  private long lastTick = 0L;
  private long elapsedSeconds = 0L;
  
  /**
   * Counts refresh calls; it goes back to 0 only when a second is added.
   */
  private int tickCounter = 0;
  public StatusBar()
  {
    baseY = 3;
    setOpaque(false);
    // Registers this bar in AppState as the application's status bar.
    AppState.getInstance().setStatusBar(this);
    this.logo = new JLabel(AppState.getInstance().getIconLoader().statusBarLogoIcon);
    this.headerSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.resolutionSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.colorSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.screenSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.timeSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.statusIcon = new JLabel(AppState.getInstance().getIconLoader().statusBarGripperIcon);
    
    this.siteLabel = new JLabel();
    this.siteLabel.setText("www.viewer.example");
    this.siteLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.siteLabel.setFont(AppState.getInstance().getNormalFont());
    this.siteLabel.setOpaque(false);
    

    this.infoLabel = new JLabel();
    this.infoLabel.setText("");
    this.infoLabel.setHorizontalAlignment(JLabel.CENTER);
    this.infoLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.infoLabel.setFont(AppState.getInstance().getNormalFont());
    this.infoLabel.setOpaque(false);
    

    this.resolutionLabel = new JLabel();
    this.resolutionLabel.setText("");
    this.resolutionLabel.setHorizontalAlignment(JLabel.CENTER);
    this.resolutionLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.resolutionLabel.setFont(AppState.getInstance().getNormalFont());
    this.resolutionLabel.setOpaque(false);
    

    this.colorLabel = new JLabel();
    this.colorLabel.setText("");
    this.colorLabel.setHorizontalAlignment(JLabel.CENTER);
    this.colorLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.colorLabel.setFont(AppState.getInstance().getNormalFont());
    this.colorLabel.setOpaque(false);
    

    this.screenLabel = new JLabel();
    this.screenLabel.setText("");
    this.screenLabel.setHorizontalAlignment(JLabel.CENTER);
    this.screenLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.screenLabel.setFont(AppState.getInstance().getNormalFont());
    this.screenLabel.setOpaque(false);
    

    this.timeLabel = new JLabel();
    this.timeLabel.setText("");
    this.timeLabel.setHorizontalAlignment(JLabel.CENTER);
    this.timeLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.timeLabel.setFont(AppState.getInstance().getNormalFont());
    this.timeLabel.setOpaque(false);
    

    // The right-hand labels keep these widths and heights later, because layoutLabels changes only
    // their locations. The separators get no bounds here and stay zero-sized until the first
    // layout. The gripper icon shares the logo's position until then.
    this.timeLabel.setBounds(new Rectangle(705, 3, 90, 19));
    this.screenLabel.setBounds(new Rectangle(643, 3, 60, 19));
    this.colorLabel.setBounds(new Rectangle(551, 3, 90, 19));
    this.resolutionLabel.setBounds(new Rectangle(404, 3, 145, 19));
    this.infoLabel.setBounds(new Rectangle(312, 3, 90, 19));
    this.logo.setBounds(new Rectangle(8, 4, 90, 19));
    this.headerSeparator.setBounds(new Rectangle(101, 3, 10, 19));
    this.siteLabel.setBounds(new Rectangle(111, 3, 191, 19));
    this.statusIcon.setBounds(new Rectangle(8, 4, 11, 11));
    
    setSize(new Dimension(433, 26));
    // With a null layout, the bounds set by hand are the only placement the children get.
    setLayout(null);
    setPreferredSize(new Dimension(400, 26));
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    
    this.offset = new Rectangle(0, 0, 0, 0);
    
    add(this.logo, null);
    add(this.headerSeparator, null);
    add(this.resolutionSeparator, null);
    add(this.colorSeparator, null);
    add(this.screenSeparator, null);
    add(this.timeSeparator, null);
    add(this.siteLabel, null);
    add(this.infoLabel, null);
    add(this.resolutionLabel, null);
    add(this.colorLabel, null);
    add(this.screenLabel, null);
    add(this.timeLabel, null);
    add(this.statusIcon, null);
    
    // The tile image is converted to an opaque image, and the texture is anchored at the origin
    // with one tile's size, so it repeats across the whole bar.
    this.backgroundImage = toBufferedImage(AppState.getInstance().getIconLoader().bottomTileIcon.getImage());
    this.backgroundPaint = new TexturePaint(this.backgroundImage, new Rectangle(0, 0, this.backgroundImage.getWidth(), this.backgroundImage.getHeight()));
  }
  
  /**
   * Repeats the constructor's setup step for step. Each call creates fresh labels, adds them as
   * children and registers this bar once more as component, mouse and motion listener.
   */
  private void initComponents() { baseY = 3;
    setOpaque(false);
    AppState.getInstance().setStatusBar(this);
    this.logo = new JLabel(AppState.getInstance().getIconLoader().statusBarLogoIcon);
    this.headerSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.resolutionSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.colorSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.screenSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.timeSeparator = new JLabel(AppState.getInstance().getIconLoader().statusBarPanelineIcon);
    this.statusIcon = new JLabel(AppState.getInstance().getIconLoader().statusBarGripperIcon);
    
    this.siteLabel = new JLabel();
    this.siteLabel.setText("www.viewer.example");
    this.siteLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.siteLabel.setFont(AppState.getInstance().getNormalFont());
    this.siteLabel.setOpaque(false);
    

    this.infoLabel = new JLabel();
    this.infoLabel.setText("");
    this.infoLabel.setHorizontalAlignment(JLabel.CENTER);
    this.infoLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.infoLabel.setFont(AppState.getInstance().getNormalFont());
    this.infoLabel.setOpaque(false);
    

    this.resolutionLabel = new JLabel();
    this.resolutionLabel.setText("");
    this.resolutionLabel.setHorizontalAlignment(JLabel.CENTER);
    this.resolutionLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.resolutionLabel.setFont(AppState.getInstance().getNormalFont());
    this.resolutionLabel.setOpaque(false);
    

    this.colorLabel = new JLabel();
    this.colorLabel.setText("");
    this.colorLabel.setHorizontalAlignment(JLabel.CENTER);
    this.colorLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.colorLabel.setFont(AppState.getInstance().getNormalFont());
    this.colorLabel.setOpaque(false);
    

    this.screenLabel = new JLabel();
    this.screenLabel.setText("");
    this.screenLabel.setHorizontalAlignment(JLabel.CENTER);
    this.screenLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.screenLabel.setFont(AppState.getInstance().getNormalFont());
    this.screenLabel.setOpaque(false);
    

    this.timeLabel = new JLabel();
    this.timeLabel.setText("");
    this.timeLabel.setHorizontalAlignment(JLabel.CENTER);
    this.timeLabel.setForeground(AppState.getInstance().getSelectionColor());
    this.timeLabel.setFont(AppState.getInstance().getNormalFont());
    this.timeLabel.setOpaque(false);
    

    this.timeLabel.setBounds(new Rectangle(705, 3, 90, 19));
    this.screenLabel.setBounds(new Rectangle(643, 3, 60, 19));
    this.colorLabel.setBounds(new Rectangle(551, 3, 90, 19));
    this.resolutionLabel.setBounds(new Rectangle(404, 3, 145, 19));
    this.infoLabel.setBounds(new Rectangle(312, 3, 90, 19));
    this.logo.setBounds(new Rectangle(8, 4, 90, 19));
    this.headerSeparator.setBounds(new Rectangle(101, 3, 10, 19));
    this.siteLabel.setBounds(new Rectangle(111, 3, 191, 19));
    this.statusIcon.setBounds(new Rectangle(8, 4, 11, 11));
    
    setSize(new Dimension(433, 26));
    setLayout(null);
    setPreferredSize(new Dimension(400, 26));
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    
    this.offset = new Rectangle(0, 0, 0, 0);
    
    add(this.logo, null);
    add(this.headerSeparator, null);
    add(this.resolutionSeparator, null);
    add(this.colorSeparator, null);
    add(this.screenSeparator, null);
    add(this.timeSeparator, null);
    add(this.siteLabel, null);
    add(this.infoLabel, null);
    add(this.resolutionLabel, null);
    add(this.colorLabel, null);
    add(this.screenLabel, null);
    add(this.timeLabel, null);
    add(this.statusIcon, null);
    
    this.backgroundImage = toBufferedImage(AppState.getInstance().getIconLoader().bottomTileIcon.getImage());
    this.backgroundPaint = new TexturePaint(this.backgroundImage, new Rectangle(0, 0, this.backgroundImage.getWidth(), this.backgroundImage.getHeight()));
  }
  
  /**
   * Relayout runs only when the width changes; a height-only change keeps the current positions.
   */
  private void resizeTo(int width, int height) {
    setSize(width, height);
    if (this.lastWidth != width) {
      this.lastWidth = width;
      layoutLabels(this.lastWidth);
    }
  }
  
  // Places the labels and separators right-aligned from the given width.
  private void layoutLabels(int width) {
    // The cursor i walks leftward, reserving each label's width plus 2 pixels for its separator.
    // Traced for a width of 800: gripper at 783, time at 688 with its separator at 686, screen at
    // 626, color at 534, resolution at 387, info at 295. That leaves the site label
    // 387-90-2-111-10 = 174 wide.
    int i = width;
    
    this.statusIcon.setLocation(i - 17, this.baseY + 6);
    i -= 17;
    

    this.timeLabel.setLocation(i - 95, this.baseY);
    this.timeSeparator
      .setBounds(this.timeLabel.getBounds().x - 2, this.baseY + 3, 2, 13);
    i -= 95;
    
    this.screenLabel.setLocation(i - 62, this.baseY);
    this.screenSeparator.setBounds(this.screenLabel.getBounds().x - 2, this.baseY + 3, 2, 13);
    
    i -= 62;
    

    this.colorLabel.setLocation(i - 92, this.baseY);
    this.colorSeparator.setBounds(this.colorLabel.getBounds().x - 2, this.baseY + 3, 2, 13);
    
    i -= 92;
    

    this.resolutionLabel.setLocation(i - 147, this.baseY);
    this.resolutionSeparator
      .setBounds(this.resolutionLabel.getBounds().x - 2, this.baseY + 3, 2, 13);
    
    i -= 147;
    

    // The info label gets no separator of its own; the header separator keeps its fixed spot at
    // 101.
    this.infoLabel.setLocation(i - 92, this.baseY);
    

    // The site label fills the gap between its fixed start at 111 and the info label, minus 10
    // pixels. Its width works out to width-626, so it becomes negative for bar widths under 626.
    this.siteLabel.setBounds(new Rectangle(111, 3, i - 90 - 2 - 111 - 10, 19));
  }
  
  public final void componentHidden(ComponentEvent event) {}
  
  public final void componentMoved(ComponentEvent event) {}
  
  public final void componentShown(ComponentEvent event) {}
  
  /**
   * Follows the same width-change check as resizeTo, but driven by resize events rather than a
   * direct call.
   */
  public final void componentResized(ComponentEvent event) { if (this.lastWidth != getWidth()) {
      this.lastWidth = getWidth();
      layoutLabels(this.lastWidth);
    }
  }
  

  /**
   * Only the component listener is removed here; the flushed image is dropped so it is not kept
   * after disposal.
   */
  public final void dispose()
  {
    removeComponentListener(this);
    if (this.backgroundImage != null) {
      this.backgroundImage.flush();
      this.backgroundImage = null;
    }
  }
  
  private static boolean isSessionActive()
  {
    return AppState.getInstance().getWindowManager().isActive();
  }
  
  public final String getTimeText() {
    return this.timeLabel.getText();
  }
  
  /**
   * One second is added on every fourth call made while a session is active. For example, 12 such
   * calls give 3 seconds, shown as "00:00:03".
   */
  public final void refresh() {
    this.tickCounter += 1;
    // Elapsed time advances one second every fourth tick while a session is active.
    if (isSessionActive() && this.tickCounter % 4 == 0) {
      this.elapsedSeconds += 1L;
      this.tickCounter = 0;
    }
    
    // Exact string comparison, so only the literal "Ready" selects the placeholder captions.
    if (this.state.equals("Ready"))
    {

      this.infoLabel.setText("Ready");
      this.resolutionLabel.setText("Resolution");
      this.colorLabel.setText("Color");
      this.screenLabel.setText("Screen");
      this.timeLabel.setText("Time");
    } else {
      this.infoLabel.setText(this.infoText);
      this.resolutionLabel.setText(this.resolutionText);
      this.colorLabel.setText(this.colorText);
      this.screenLabel.setText(this.screenText);
      this.timeLabel.setText(formatElapsed(this.elapsedSeconds));
    }
    

    // The reset comes after the labels are set, so the call that finds the session inactive still
    // shows the old time; the next call shows zero.
    if (!isSessionActive()) {
      this.elapsedSeconds = 0L;
    }
  }
  
  /**
   * Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
   */
  private static String formatElapsed(long seconds)
  {
    return String.format("%02d:%02d:%02d",
      seconds / 60L / 60L,
      seconds / 60L % 60L,
      seconds % 60L);
  }
  

  public final void setSiteText(String text)
  {
    this.siteLabel.setText(text);
  }
  
  /**
   * Rebuilds the background image and texture in the same way as the end of the constructor.
   */
  private void createBackground() {
    this.backgroundImage = toBufferedImage(AppState.getInstance().getIconLoader().bottomTileIcon.getImage());
    this.backgroundPaint = new TexturePaint(this.backgroundImage, new Rectangle(0, 0, this.backgroundImage.getWidth(), this.backgroundImage.getHeight()));
  }
  

  // Draws the image onto an opaque RGB image filled with the background color.
  private static BufferedImage toBufferedImage(Image image)
  {
    // Wrapping the image in an ImageIcon loads it fully, so getWidth and getHeight return real
    // sizes rather than -1.
    image = new ImageIcon(image).getImage();
    BufferedImage bufferedimage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
    
    // TYPE_INT_RGB has no alpha channel, so the fill with the background color is what transparent
    // pixels of the tile turn into.
    Graphics g = bufferedimage.createGraphics();
    g.setColor(AppState.getInstance().getBackgroundColor());
    g.fillRect(0, 0, image.getWidth(null), image.getHeight(null));
    g.drawImage(image, 0, 0, null);
    g.dispose();
    
    return bufferedimage;
  }
  
  public final void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D)graphics;
    
    // The bar is not opaque and the superclass painting is not called, so nothing is painted until
    // the texture exists.
    if (this.backgroundPaint == null)
      return;
    g.setPaint(this.backgroundPaint);
    g.fillRect(0, 0, getWidth(), getHeight());
    
    Rectangle rect = getBounds();
    
    ResourceIconLoader loader = AppState.getInstance().getIconLoader();
    Image leftCorner = loader.bottomLeftCornerIcon.getImage();
    int leftCornerWidth = leftCorner.getWidth(this);
    // Each corner's area is filled with the background color before the corner is drawn. This way
    // the corner's transparent pixels show that color rather than the tile underneath.
    g.setColor(AppState.getInstance().getBackgroundColor());
    g.fillRect(0, 0, leftCornerWidth, leftCorner.getHeight(null));
    g.drawImage(leftCorner, 0, 0, this);
    
    Image rightCorner = loader.bottomRightCornerIcon.getImage();
    g.setColor(AppState.getInstance().getBackgroundColor());
    int rightCornerWidth = rightCorner.getWidth(this);
    // The right corner is aligned to the bar's right edge using the bar's own bounds width.
    g.fillRect(rect.width - rightCornerWidth, 0, rightCornerWidth, rightCorner.getHeight(null));
    g.drawImage(rightCorner, rect.width - rightCornerWidth, 0, this);
  }
  
  public final void mouseClicked(MouseEvent event) {}
  
  public final void mouseEntered(MouseEvent event) {}
  
  public final void mouseExited(MouseEvent event) {}
  
  public final void mousePressed(MouseEvent event)
  {
    // The event is shifted by this bar's position inside its parent, so the frame receives
    // coordinates in the parent's space. The shift is applied to the event even when no frame is
    // found.
    getBounds(this.offset);
    event.translatePoint(this.offset.x, this.offset.y);
    // The cast requires the AppState frame, when present, to be a ViewerFrame.
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    if (frame == null) {
      return;
    }
    frame.mousePressed(event);
  }
  
  public final void mouseReleased(MouseEvent event) {}
  
  /**
   * Drags are shifted and forwarded just like presses.
   */
  public final void mouseDragged(MouseEvent event) {
    getBounds(this.offset);
    event.translatePoint(this.offset.x, this.offset.y);
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    if (frame == null) {
      return;
    }
    frame.mouseDragged(event);
  }
  
  /**
   * Moves are shifted and forwarded just like presses.
   */
  public final void mouseMoved(MouseEvent event) {
    getBounds(this.offset);
    event.translatePoint(this.offset.x, this.offset.y);
    ViewerFrame frame = (ViewerFrame)AppState.getInstance().getFrame();
    if (frame == null) {
      return;
    }
    frame.mouseMoved(event);
  }
}
