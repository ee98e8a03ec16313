/*
 * Builds a fixed-layout Swing panel with a URL label and field, send and cancel buttons, an
 * embedded JDIC WebBrowser and a white loading panel, and points the browser at a URL composed
 * from the current session. The browser, loadingPanel and forwardPending fields are
 * package-private so PanelMouseListener and BrowserEventListener can toggle them: a mouse press on
 * the browser shows the loading panel and hides the browser, and a completed download reverses
 * that. Send or cancel records the choice, and for send the field text, then asks the owning
 * FramePanel to close, so callers read getChoice afterwards.
 */
package ui.browser;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.jdic.browser.BrowserEngineManager;
import org.jdesktop.jdic.browser.IWebBrowser;
import org.jdesktop.jdic.browser.WebBrowser;

import app.state.AppState;
import com.SessionInfo;

/**
 * URL panel
 */
public final class BrowserPanel extends JPanel implements ActionListener,
        ComponentListener, MouseListener, Refreshable {

    private JLabel urlLabel; // 좌측 / URL 형식
    private JTextField urlField; // 우측 입력 텍스트 필트
    private JButton sendButton;
    private JButton cancelButton;

    /**
     * 0 after send and 1 after cancel; it is also 0, the int default, when neither button has been
     * pressed.
     */
    private int choice;
    private String url;

    /**
     * Left null by the no-argument constructor; actionPerformed calls close on it.
     */
    private FramePanel owner;

    WebBrowser browser;

    private IWebBrowser browserEngine;
    JPanel loadingPanel;

    // forward once after the next completed download
    boolean forwardPending = false;

    // 'URL'에 해당하는 창 만들기
    public BrowserPanel(FramePanel owner) {
        this.owner = owner;

        initComponents();
        registerListeners();
    }

    public BrowserPanel() {
        initComponents();
        registerListeners();
    }

    public final int getChoice() {
        return choice;
    }

    private String getUrl() {
        return url;
    }

    /**
     * Appends the parameters without URL-encoding: base B, encUrid X and roomId 7 give
     * "B?encurid=X&room_id=7". The session object is dereferenced with no null check.
     */
    public static String buildUrl() {
        SessionInfo session =
                AppState.getInstance().getSessionInfo();
        return session.url + "?" + "encurid=" + session.encUrid
                        + "&" + "room_id=" + (session.roomId);
    }

    private void initComponents() {
        urlLabel = new JLabel("URL");
        urlField = new JTextField();
        sendButton = new JButton("send");
        cancelButton = new JButton("cancel");
        loadingPanel = new JPanel();

        // 디자인
        urlLabel.setForeground(Color.WHITE);

        loadingPanel.setBackground(Color.WHITE);
        // engineMode 0 keeps the default engine. Any other value makes WebKit the active engine
        // before the browser is constructed, so the new WebBrowser is created under that engine.
        if (AppState.engineMode == 0) { // default engine
            browser = new WebBrowser();

            add(browser);
        } else { // webkit
            BrowserEngineManager manager =
                    BrowserEngineManager.instance();
            manager.setActiveEngine(BrowserEngineManager.WEBKIT);
            browserEngine = browser = new WebBrowser();
            add(browser);
            browserEngine.setContent("MacRoman");
        }

        addMouseListener(this);

        // Both listeners are registered before setURL, so events from the first load reach
        // BrowserEventListener.
        browser.addMouseListener(new PanelMouseListener(this));

        browser.addWebBrowserListener(new BrowserEventListener(this));

        try {
            // A malformed URL is only printed; the panel is still built and the browser stays
            // empty.
            browser.setURL(new URL(buildUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setBackground(AppState.getInstance().getBackgroundColor());

        // With a null layout, every child keeps exactly the bounds set below.
        setLayout(null);

        add(urlLabel);
        add(urlField);
        add(sendButton);
        add(cancelButton);
        add(loadingPanel);

        setSize(300, 280);

        // Changing offset moves the label, field, browser and loading panel together; the buttons
        // ignore it.
        int offset = 0; // offset을 준다. 한꺼번에 이동하면 된다.
        urlLabel.setBounds(0, 15 + offset, 30, 20);
        urlField.setBounds(40, 15 + offset, 280, 20);

        browser.setBounds(0, 35 + offset, 300, 200);
        // The loading panel spans y 50 to 240 while the browser spans 35 to 235, so it covers most
        // of the browser area when shown.
        loadingPanel.setBounds(0, 35 + offset + 15, 300, 190);

        sendButton.setBounds(115, 220 + 30, 90, 20);
        cancelButton.setBounds(210, 220 + 30, 90, 20);

        // Hidden at start; PanelMouseListener shows it on a press or click over the browser.
        loadingPanel.setVisible(false);
    }

    private void registerListeners() {
        addComponentListener(this);

        sendButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    private static void noop() {

    }

    // ComponentListener interface-------------
    @Override
    public final void componentHidden(ComponentEvent e) {
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
    }

    @Override
    public final void componentResized(ComponentEvent e) {
    }

    @Override
    public final void componentShown(ComponentEvent e) {
    }

    @Override
    public final void actionPerformed(ActionEvent e) { // send와 cancel
        // One listener serves both buttons, so the source is matched by identity.
        if (e.getSource() == sendButton) {
            System.out.println("click send button");
            choice = 0; // send
            // The text is captured before close, so getUrl holds what was in the field at send
            // time.
            url = urlField.getText();
            owner.close();
        } else if (e.getSource() == cancelButton) {
            System.out.println("click cancel button");
            choice = 1; // cancel
            owner.close();
        }
    }

    @Override
    public final void refresh() {
    }

    // MouseListener Interface 구현

    @Override
    public final void mouseClicked(MouseEvent e) {
        System.out.println("mouseClicked");

    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        System.out.println("mouseEntered");

    }

    @Override
    public final void mouseExited(MouseEvent e) {
        System.out.println("mouseExited");

    }

    @Override
    public final void mousePressed(MouseEvent e) {
        System.out.println("mousePressed");

    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        System.out.println("mouseReleased");

    }

}
