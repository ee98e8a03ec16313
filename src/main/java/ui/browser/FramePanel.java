/*
 * Draws a framed panel that hosts one content panel picked by kind, with a caption or top-border
 * style, border lines and a close button, and passes mouse events to its owning dialog. The
 * constructor loads theme colors, images and both close buttons through initImages, then registers
 * the panel as its own component and mouse listener. The first componentResized computes the
 * content area, places the close button and lazily builds the content, which is then centered in
 * that area on every later resize. Kinds 4 and 8 get a caption with a localized title and the
 * 20x20 system close button; other kinds get the top-back image with a dotted grip and the 11x9
 * popup close button. Either close button ends in NavigatorDialog.close, so the dialog passed in
 * must be a NavigatorDialog or the casts throw ClassCastException.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import app.state.ThemeColors;
import clipboard.ResourceManager;
import ui.MenuButton;

/**
 * Acts as its own listener: action events come from the close buttons, component events drive
 * layout, and mouse events are relayed to the dialog.
 */
public final class FramePanel extends JPanel implements ActionListener, ComponentListener, MouseListener, MouseMotionListener{
	protected JComponent parentComponent;
	/**
	 * Tinted tile built by initImages or createTileImage; tilePaint repeats it at its own size.
	 */
	private BufferedImage tileImage = null;
	private TexturePaint tilePaint;
	
	// Theme colors
	private Color borderColor;
	private Color highlightColor;
	private Color backgroundColor;
	private Color captionColor;
	private Color separatorColor;
	
	/**
	 * Height of the scaled tile image, used to push the content area below the caption; for kinds
	 * 4 and 8 a 30 px image becomes (int)(30 * 1.10) = 33.
	 */
	private int captionHeight = 0;
	private JPanel content;
	/**
	 * Stays null until the first componentResized, and getCenteredBounds reads it, so content
	 * cannot be placed before that event.
	 */
	private Rectangle contentBounds = null;
	
	// Selects the content panel and the frame style (4 and 8 are file list frames)
	private int              kind    = 0;

	protected JDialog dialog = null;
	/**
	 * Set together with content in createContent; refreshContent dereferences it, so it must only
	 * be called after the first resize has built the content.
	 */
	private Refreshable contentController  = null;
	// Close button
	private MenuButton popupCloseButton  = null;
	/**
	 * Only the button matching the kind gets bounds in componentResized.
	 */
	private MenuButton systemCloseButton = null;
	// Images
	private Image dotImage    = null;
	private Image backImage   = null;
	/**
	 * Three states each, in order: normal, rollover, pressed.
	 */
	private ImageIcon[] popupCloseIcons     = null;
	private Image topBorderImage = null;
	
	//For FileList
	private Image captionImage = null;
	private ImageIcon[] systemCloseIcons     = null;
	
	/**
	 * kind has to be stored before initImages, because the tile image, its scale and captionHeight
	 * depend on it.
	 */
	public FramePanel(JComponent parent, JDialog dialog, int kind) {		
		parentComponent = parent;
		this.dialog										= dialog;
		this.kind											= kind;
		
		// Layout, colors, images and buttons
		initImages();
		
		// Listeners
		addListeners();
		
		// Properties
		setOpaque(false);
	}//constructor()
	
	public final JComponent getContent() {
		return content;
	}
	
	public final int getType(){
		return kind;
	}
	/**
	 * Must run before tintImage, which fills with backgroundColor.
	 */
	private void loadColors() {
		ThemeColors tc = new ThemeColors();
		backgroundColor = tc.sideColor;
		borderColor         = tc.borderColor;
		captionColor    =tc.captionColor;			
		separatorColor = tc.separatorColor;
	}//loadColors()
	
	private void initImages() {
			
			// Layout
			setLayout(null);
			
			// Colors
			loadColors();
			
			// Loads images
			// Tiling
			float scaleFactor = 1.0f;
			ClassLoader cl              = getClass().getClassLoader();
			Image img                       = null;
			URL url                         = null;
			// Caption-style frames tile frame_caption.png stretched 10% taller; other kinds use
			// menu_top_back.png at its own height.
			if((kind == 4) || (kind == 8)){
				url                         = cl.getResource("resources/tile/frame_caption.png");
				scaleFactor = 1.10f;
			}
			else{
				url                         = cl.getResource("resources/tile/menu_top_back.png");
			}	

			// ImageIcon waits for the image to load, so the width and height read next are known.
			img                             = new ImageIcon(url).getImage();
			
			// A hint of 0 is Image.SCALE_DEFAULT; only the height changes.
			Image scaledIconImg             = img.getScaledInstance(img.getWidth(null),
				                                                        (int) (img.getHeight(null) * scaleFactor),
				                                                        0);
			// Tint the image
			tileImage                       = tintImage(scaledIconImg);
			captionHeight                   = scaledIconImg.getHeight(null);
			tilePaint                       = new TexturePaint(tileImage, new Rectangle(0, 0, tileImage.getWidth(), tileImage.getHeight()));
			
			// Top border
			cl = getClass().getClassLoader();
			url = cl.getResource("resources/border/top1_back.png");
			topBorderImage = new ImageIcon(url).getImage();
			
			// Other images
			url = cl.getResource("resources/tile/menu_top_dot.png");
			dotImage = new ImageIcon(url).getImage();
			url = cl.getResource("resources/tile/menu_top_back.png");
			backImage = new ImageIcon(url).getImage();
			
			// Close button
			url = cl.getResource("resources/system/popup_close_btn.png");
			ImageIcon ic = new ImageIcon(url);
			popupCloseIcons = new ImageIcon[3];        
			// Cuts the strip into three 11x9 icons starting at x = 0, 11 and 22.
			splitIcons(ic.getImage(), popupCloseIcons, 11, 9);
			
			url = cl.getResource("resources/tile/frame_caption.png");
			captionImage = new ImageIcon(url).getImage();
			
			// Close button		
			url = cl.getResource("resources/system/close_system_btn.png");
			ic = new ImageIcon(url);
			systemCloseIcons = new ImageIcon[3];        
			// Same split with 20x20 cells at x = 0, 20 and 40.
			splitIcons(ic.getImage(), systemCloseIcons, 20, 20);
			
			// Buttons
			popupCloseButton = new MenuButton("", true);
			popupCloseButton.addActionListener(this);
			popupCloseButton.setIcon(popupCloseIcons[0]);
			popupCloseButton.setRolloverIcon(popupCloseIcons[1]);
			popupCloseButton.setPressedIcon(popupCloseIcons[2]);
			
			systemCloseButton = new MenuButton("", true);
			systemCloseButton.addActionListener(this);
			systemCloseButton.setIcon(systemCloseIcons[0]);
			systemCloseButton.setRolloverIcon(systemCloseIcons[1]);
			systemCloseButton.setPressedIcon(systemCloseIcons[2]);
			
			// Component
			add(popupCloseButton);
			add(systemCloseButton);
		}//initImages()
	
	private void addListeners() {
		addComponentListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
	}//addListeners()
	
	/**
	 * Rebuilds tileImage, tilePaint and captionHeight with the same kind rules as initImages,
	 * picking up the current backgroundColor.
	 */
	private void createTileImage(){
		// Recreates the tile image
		
		float scaleFactor = 1.0f;
		ClassLoader cl              = getClass().getClassLoader();
		Image img                       = null;
		URL url                         = null;
		if((kind == 4) || (kind == 8)){
			url                         = cl.getResource("resources/tile/frame_caption.png");
			scaleFactor = 1.10f;
		}
		else{
			url                         = cl.getResource("resources/tile/menu_top_back.png");
		}
		img                             = new ImageIcon(url).getImage();
		
		Image scaledIconImg             = img.getScaledInstance(img.getWidth(null),
			                                                        (int) (img.getHeight(null) * scaleFactor),
			                                                        0);
		// Tint the image
		tileImage                       = tintImage(scaledIconImg);
		captionHeight                   = scaledIconImg.getHeight(null);
		tilePaint                       = new TexturePaint(tileImage, new Rectangle(0, 0, tileImage.getWidth(), tileImage.getHeight()));
	}//createTileImage
	
	// Draws the image over a fill of the theme's background color
	private BufferedImage tintImage(Image image) {
		Image img = new ImageIcon(image).getImage();
		
		BufferedImage tintImage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics g = tintImage.createGraphics();
		
		// Color image
		g.setColor(backgroundColor);
		g.fillRect(0, 0, img.getWidth(null), img.getHeight(null));
		g.setColor(Color.WHITE);
		g.drawLine(20, 2, 30, 10);
		g.drawImage(img, 0, 0, null);
		g.dispose();
		
		return tintImage;
	}//tintImage()
	
	/**
	 * Delegates to whatever panel createContent chose for this kind.
	 */
	public final void refreshContent(){
		this.contentController.refresh();
	}
	
	/**
	 * width and height are one less than the size so the border lines fall on the last visible
	 * pixel column and row.
	 */
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		
		// Borders
		int x                   = 0;
		int y                   = 0;
		int width               = getWidth() - 1;
		int height              = getHeight() - 1;
		
		// Side
		g2d.setColor(backgroundColor);
		g2d.fillRect(x, y, this.getWidth(), this.getHeight());		
		
		// Top
		if((kind == 4) || (kind == 8)){
			// Caption frames: the caption image is stretched to the full width at its own height,
			// the title is drawn at (30,22) in captionColor, and a separator line plus a black
			// line follow at y = 32 and 33.
			g2d.fillRect(x, y, this.getWidth(), 30);
			
			int captionWidth = captionImage.getWidth(null);
			int captionHeight = captionImage.getHeight(null);
			g2d.setColor(captionColor);
			g2d.drawImage(captionImage, 0, 0, width, captionHeight, 0, 0, captionWidth, captionHeight, null);
			
			if(kind == 4) {
				g2d.drawString(ResourceManager.current().getString("S_RECEIVEDFILELISTCONFIRM"), 30, 22);
			} else if(kind== 8) {
				g2d.drawString(ResourceManager.current().getString("S_FILESENDTITLE"), 30, 22);
			}
			
			g2d.setColor(separatorColor);
			g2d.fillRect(x, 32, getWidth() - 2, 1);
			g2d.setColor(Color.BLACK);
			g2d.fillRect(x, 33, getWidth() - 2, 1);
		} else {
			// Top border
			g2d.drawImage(topBorderImage, x, y, width, topBorderImage.getHeight(null), 0, 0, topBorderImage.getWidth(null), topBorderImage.getHeight(null), null);
			
			// Top
			int bh = (int) (backImage.getHeight(null) * 1.7);
			// The back image is drawn 1.7 times its own height, starting 2 px down so the top
			// border row stays visible.
			g2d.drawImage(backImage, x, y+2, width, bh, 0, 0, backImage.getWidth(null), backImage.getHeight(null), null);
			
			// Dots
			x = (getWidth() - 27) / 2;
			for(int i = 0; i < 9; i++) {
				g2d.drawImage(dotImage, x, y+4, null);
				x += 3;
			}

		}
		
		// Border color
		g.setColor(borderColor);
		
		// Top
		g.drawLine(0, 0, width, y);
		
		// Left side
		g.drawLine(0, 0, 0, height);
		
		// Right side
		g.drawLine(width, 0, width, height);
		
		// Bottom
		g.drawLine(0, height, width, height);
	}//paintComponent()
	
	public final void close(){
		dismiss();
	}
	
	/**
	 * Builds the content only once. kind must be one of the handled values (0 to 4 or 8 to 15),
	 * because the centering below reads content.
	 */
	private void createContent(){
		if(content == null){
			if(kind == 0) {
				content = new ScreenSavePanel(this);
				contentController = (ScreenSavePanel)content;
			} else if(kind == 1) {
				content = new BrowserPanel(this);
				contentController = (BrowserPanel)content;
			} else if(kind == 2) {
				content = new ControlPanel(this);
				contentController = (ControlPanel)content;
			} else if(kind == 3) {
				content = new ScreenSettingsPanel2(this);
				contentController = (ScreenSettingsPanel2)content;
			} else if(kind == 4) {
				content = new FileListPanel(this);
				contentController = (FileListPanel)content;
			} else if(kind == 8) {
				content = new FileSendPanel(this);
				contentController = (FileSendPanel)content;
			} else if(kind == 9) {
				content = new UnlockPanel(this,9);
				contentController = (UnlockPanel)content;
			} else if(kind == 10) {
				// Confirm panels take the session id from NavigatorDialog's static state.
				int sessionID = NavigatorDialog.getSessionId();
				content = new ConfirmPanel(this,sessionID);
				contentController = (ConfirmPanel)content;
			} else if(kind == 11) {
				content = new ButtonPanel(this);
				contentController = (ButtonPanel)content;
			} else if(kind == 12) {
				content = new ToolPanel(this);
				contentController = (ToolPanel)content;
			} else if(kind == 13) {
				content = new RatioPanel(this);
				contentController = (RatioPanel)content;
			} else if(kind == 14) {
				content = new PreviewPanel(this);
				contentController = (PreviewPanel)content;
			} else if(kind == 15) {
				content = new TitleBar(this);
				contentController = (TitleBar)content;
			}//else if
		}//if
			// Centering uses the content's current size, so it keeps whatever size its own
			// constructor gave it.
			Rectangle centeredBounds = getCenteredBounds();
			
			add(content);
			content.setBounds(centeredBounds);
			// The title-bar kind shows no popup close button.
			if(kind == 15){
				popupCloseButton.setVisible(false);
			}
		
	}//createContent()
	
	/**
	 * Insets the content area by 5 px on each side below the caption, with 2 px more at the
	 * bottom; a 300x200 panel with captionHeight 20 gives (5, 25, 290, 163).
	 */
	private void updateContentBounds() {
		contentBounds = new Rectangle(5, 5 + captionHeight, getWidth() - 10, getHeight() - 10 - captionHeight - 2);
	}//updateContentBounds()
	
	/**
	 * Reloads the same border, dot, back, caption and close-button images as initImages, without
	 * touching the tile or the buttons.
	 */
	private void loadIcons() {
		// Border
		ClassLoader cl = getClass().getClassLoader();
		URL url = cl.getResource("resources/border/top1_back.png");
		topBorderImage = new ImageIcon(url).getImage();
		
		// Other image
		url = cl.getResource("resources/tile/menu_top_dot.png");
		dotImage = new ImageIcon(url).getImage();
		url = cl.getResource("resources/tile/menu_top_back.png");
		backImage = new ImageIcon(url).getImage();
		
		// Close button        
		url = cl.getResource("resources/system/popup_close_btn.png");
		ImageIcon ic = new ImageIcon(url);
		popupCloseIcons = new ImageIcon[3];        
		splitIcons(ic.getImage(), popupCloseIcons, 11, 9);
		
		// Caption
		url = cl.getResource("resources/tile/frame_caption.png");
		captionImage = new ImageIcon(url).getImage();
		
		// Close button      
		url = cl.getResource("resources/system/close_system_btn.png");
		ic = new ImageIcon(url);
		systemCloseIcons = new ImageIcon[3];        
		splitIcons(ic.getImage(), systemCloseIcons, 20, 20);
	}//loadIcons()
	
	/**
	 * Expects a horizontal strip of three equal cells and an array of at least three slots;
	 * createImage is the Component method, so it builds images from the filtered source.
	 */
	private void splitIcons(Image img, ImageIcon[] icons, int iconWidth, int iconHeight) {
		ImageProducer source = img.getSource();
		CropImageFilter filter;
		FilteredImageSource fis;
		int startX;
		
		// Normal
		startX = 0;
		filter = new CropImageFilter(startX, 0, iconWidth, iconHeight);
		fis = new FilteredImageSource(source, filter);        
		Image splitImg = createImage(fis);
		icons[0] = new ImageIcon(splitImg);
		
		// Rollover
		startX += iconWidth;
		filter = new CropImageFilter(startX, 0, iconWidth, iconHeight);
		fis = new FilteredImageSource(source, filter);        
		splitImg = createImage(fis);
		icons[1] = new ImageIcon(splitImg);
		
		// Pressed
		startX += iconWidth;
		filter = new CropImageFilter(startX, 0, iconWidth, iconHeight);
		fis = new FilteredImageSource(source, filter);        
		splitImg = createImage(fis);
		icons[2] = new ImageIcon(splitImg);
	}//splitIcons()
	
	/**
	 * Centers content inside contentBounds at its own size. With an area width of 290 starting at
	 * x = 5 and a content width of 250, x becomes 5 + 40 / 2 = 25. Content larger than the area
	 * gets a negative difference and overhangs equally on both sides.
	 */
	private Rectangle getCenteredBounds() {
		Rectangle bounds = new Rectangle(0, 0, 0, 0);
		
		int wDifference = contentBounds.width - content.getWidth();
		int hDifference = contentBounds.height - content.getHeight();
		
		bounds.x = contentBounds.x + wDifference / 2;
		bounds.y = contentBounds.y + hDifference / 2;
		bounds.width = content.getWidth();
		bounds.height = content.getHeight();
		
		return bounds;
	}//getCenteredBounds()
	
	public final void componentHidden(ComponentEvent event) {}
	
	public final void componentMoved(ComponentEvent event) {}
	
	/**
	 * The content area here starts 2 px lower than in updateContentBounds. A 300x200 panel with
	 * captionHeight 33 gives (5, 40, 290, 155). The system button goes to (273, 8) and the popup
	 * button to (287, 1), hugging the right edge.
	 */
	public final void componentResized(ComponentEvent event) {
		contentBounds = new Rectangle(5, 5 + captionHeight + 2, getWidth() - 10, getHeight() - 10 - captionHeight - 2);
		
		if((kind == 4) || (kind == 8)){
			systemCloseButton.setBounds(getWidth() - 27, 8, 20, 20);
		}
		else{
			popupCloseButton.setBounds(getWidth() - 13, 1, 11, 9);
		}
		// The first resize creates and places the content. Later resizes re-add it, which Swing
		// accepts for a child already in this container, and center it again.
		if(content == null) {
			createContent();        
		} else {
			Rectangle centeredBounds = getCenteredBounds();
			
			add(content);
			content.setBounds(centeredBounds);
			if(kind == 15){
				popupCloseButton.setVisible(false);
			}
		}
	}//componentResized()
	
	public final void componentShown(ComponentEvent event) {}
	
	public final void mouseClicked(MouseEvent event) {}
	
	// Mouse events are forwarded to the dialog
	public final void mouseEntered(MouseEvent event) {
		((NavigatorDialog)dialog).mouseEntered(event);
	}//mouseEntered()
	
	public final void mouseExited(MouseEvent event) {
		((NavigatorDialog)dialog).mouseExited(event);
	}
	
	public final void mousePressed(MouseEvent event) {
		((NavigatorDialog)dialog).mousePressed(event);
	}//mousePressed()
	
	public final void mouseReleased(MouseEvent event) {
		((NavigatorDialog)dialog).mouseReleased(event);
	}//mouseReleased()
	
	public final void mouseDragged(MouseEvent event) {
		((NavigatorDialog)dialog).mouseDragged(event);
	}
	
	public final void mouseMoved(MouseEvent event) {}
	
	/**
	 * Both close buttons end the same way, through close and dismiss.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Popup close button
		if(event.getSource() == popupCloseButton) {
			close();
		} else if(event.getSource() == systemCloseButton) {
			close();
		}
	}//actionPerformed()
	
	/**
	 * Closing is left to the owning NavigatorDialog.
	 */
	private void dismiss(){
		((NavigatorDialog)dialog).close();
	} 
}
