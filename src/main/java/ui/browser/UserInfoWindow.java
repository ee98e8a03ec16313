/*
 * Serves two roles. The private constructor loads colours, a font and images, then builds an SWT
 * shell holding a custom-painted container, an ImageButton close control driven by a shared
 * DragListener and an embedded Browser at the given URL, and runs the event loop, so it returns
 * only after the shell is disposed. The public no-argument constructor only sets header fields for
 * writeTo, which writes three four-byte values (header size, magic, sequence) and advances the
 * sequence on each call.
 */
package ui.browser;

import control.Converter;

import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.net.packet.Writable;

public class UserInfoWindow implements Writable {

	private String url = "";
	private Composite container = null;
	private Color backgroundColor = null;
	private Color borderColor;
	private Color accentColor;
	Display display = null;
	private Image image;
	private BufferedImage bufferedImage;
	private int counter;
	private TexturePaint texturePaint;
	private Shell innerShell;
	private Color textColor = null;
	private Font font = null;
	private Image topBackground;
	private Image sprite;
	private Image closeButtonImage;

	private int size;

	Point dragOrigin = null;

	Shell shell = null;
	private Browser browser = null;
	private FramePanel callback;

	boolean closing = false;

	ImageButton closeButton = null;

	/**
	 * Blocks until the window closes, because createShell runs the dispatch loop.
	 */
	private UserInfoWindow(Shell shell, String url) 
	{
		this.url = url;
		this.initResources();
		this.createShell();
	}

	private void initResources(){
		this.backgroundColor = new Color(this.display, 15, 122, 161);
		new Color(this.display, 154, 228, 255);
		new Color(this.display, 0, 77, 105);
		this.textColor = new Color(this.display, 185, 222, 236);
		this.font = new Font(this.display, "Arial", 10, SWT.BOLD);

		// If a resource cannot be read, the exception is swallowed and the image fields it had not
		// yet set stay null.
		try {
			InputStream stream = null;
			stream = this.getClass().getClassLoader()
					.getResourceAsStream("resources/border/top1_back.png");
			this.topBackground = new Image(this.display, stream);
			stream.close();

			stream = this.getClass().getClassLoader()
					.getResourceAsStream("resources/system/close_system_btn.png");
			this.closeButtonImage = new Image(this.display, stream);
			stream.close();
		} catch (Exception ex) {
			// resource 파일이 없는 경우
		}
	
	}
	/**
	 * The closing flag makes this one-shot; syncExec runs WindowCloser on the UI thread and waits
	 * until it returns.
	 */
	private void requestClose() {
		if (closing) {
			return;
		}
		closing = true;
		this.display.syncExec(new WindowCloser(this));
	}

	private void startPoller() {
		new WindowPoller(this).start();

	}

	/**
	 * The double-buffer image is cached on the container and rebuilt only when its size no longer
	 * matches, and the old image is disposed to release its native handle. The top border is
	 * stretched to the full width at its own height: a 50x30 border on a 280-wide container is
	 * drawn as 280x30 at y=-1.
	 */
	public final void paint() {
		Image img = (Image) container.getData("double-buffer-image");
		if (img == null
				|| img.getBounds().width != container.getSize().x
				|| img.getBounds().height != container.getSize().y
				){
		
			if (img != null)
				img.dispose();

			img = new Image(this.display,
					container.getSize().x, container.getSize().y);

			container.setData("double-buffer-image", img);
		}

		GC gc = new GC(img); // bitmapt에 먼저 그려넣는다.

		// 창 기본 색
		gc.setBackground(this.backgroundColor);
		Rectangle bounds = img.getBounds();
		gc.fillRectangle(0, 0, bounds.width, bounds.height);

		gc.setForeground(this.textColor);
		gc.setFont(this.font);

		// 상단 Border 처리
		bounds = this.topBackground.getBounds();
		gc.drawImage(this.topBackground, 0, 0, bounds.width, bounds.height, 0,
				-1, img.getBounds().width, bounds.height);
		// The GC is a native resource, so it is disposed once drawing ends and before the image is
		// used as a background.
		gc.dispose();

		container.setBackgroundImage(img);
	}

	private void createShell() {
		this.display = Display.getDefault();
		final Shell shell = this.shell = new Shell(84072);

		shell.setSize(290, 320);
		shell.setText("User Infomation");
		shell.setLayout(new FillLayout());

		this.container = new Composite(shell, SWT.BORDER);
		
		container.addListener(SWT.Resize, new RepaintListener(this));

		// -------button Action-----------
		this.closeButton = new ImageButton(this.container,
				this.closeButtonImage, 20);
		// One listener instance serves the close label and the container, so both share the
		// owner's dragOrigin.
		DragListener dl = new DragListener(this);
		this.closeButton.addListener(SWT.MouseDown, dl);
		this.closeButton.addListener(SWT.MouseEnter, dl);
		this.closeButton.addListener(SWT.MouseExit, dl);
		this.closeButton.addListener(SWT.MouseUp, dl);

		this.container.addListener(SWT.MouseMove, dl);
		this.container.addListener(SWT.MouseDown, dl);
		this.container.addListener(SWT.MouseUp, dl);
		// Children inherit the painted background image instead of drawing their own.
		container.setBackgroundMode(SWT.INHERIT_DEFAULT);
		container.setLayout(null);

		closeButton.label.setBounds(262, 4, 20, 20);

		// browser 추가
		browser = new Browser(container, SWT.BORDER);
		browser.setUrl(this.url);
		browser.setBounds(5, 35, 275, 260);

		shell.open();

		// Runs on the calling thread; readAndDispatch returns false when nothing is queued, and
		// sleep then waits for the next event.
		while (!shell.isDisposed() && this.display != null) {
			if (!this.display.readAndDispatch())
				this.display.sleep();
		}
	}

	public int length;
	public int headerSize;
	public int magic;
	public int sequence;

	public UserInfoWindow() {
		length = 0;
		headerSize = 0;
		magic = 41005;
		sequence = 0;
	}

	/**
	 * Needs 12 bytes from offset. With offset 10 and sequence 5, bytes 10 to 13 get 4, bytes 14 to
	 * 17 get magic and bytes 18 to 21 get 5; sequence becomes 6 and length becomes 12.
	 */
	@Override
	public void writeTo(byte[] target, int offset) {
		int pos = offset;

		headerSize = 4;
		System.arraycopy(Converter.getBytesFromIntLE(headerSize), 0, target, offset, 4); // headersize
		pos += 4;
		System.arraycopy(Converter.getBytesFromIntLE(magic), 0, target, pos, 4);
		pos += 4;
		System.arraycopy(
				Converter.getBytesFromIntLE(this.sequence++),
				0, target, pos, 4);
		pos += 4;

		length = pos - offset;
	}

	@Override
	public int getLength() {
		// 0 until the first writeTo call, and 12 after it.
		return this.length;
	}
}
