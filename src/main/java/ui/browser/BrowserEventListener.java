/*
 * Reacts to JDIC web-browser events for a BrowserPanel by toggling the visibility of its embedded
 * browser and loading panel, writing straight into the panel's package-private browser,
 * loadingPanel and forwardPending fields. A download start hides the browser. A completed download
 * hides the loading panel, shows the browser and makes one pending forward navigation. A
 * status-text change first logs the event ID and hides the browser for the listed IDs, then reads
 * the status text: one marker literal shows the browser again, and "@opt" reloads the session URL
 * built by BrowserPanel.buildUrl. The remaining callbacks do nothing.
 */
package ui.browser;

import java.net.URL;

import org.jdesktop.jdic.browser.WebBrowserEvent;
import org.jdesktop.jdic.browser.WebBrowserListener;

/**
 * browser listener
 */
final class BrowserEventListener implements WebBrowserListener {
    /**
     * Set once by the constructor and dereferenced by each non-empty handler with no null check.
     */
    private BrowserPanel panel;

    BrowserEventListener(final BrowserPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void downloadStarted(final WebBrowserEvent e) {
        // The browser stays hidden until downloadCompleted or a status text carrying the show
        // marker makes it visible again.
        panel.browser.setVisible(false);
    }

    @Override
    public final void downloadCompleted(final WebBrowserEvent e) {

        // This undoes what PanelMouseListener does on a press or click: the overlay goes away and
        // the browser comes back.
        panel.loadingPanel.setVisible(false);
        panel.browser.setVisible(true);

        // The flag is one-shot: forward() runs on the first completed download after it is set,
        // and clearing it stops later downloads from navigating again.
        if (panel.forwardPending) {
            panel.browser.forward();
            panel.forwardPending = false;
        }
    }

    @Override
    public final void downloadProgress(final WebBrowserEvent e) {
    }

    @Override
    public final void downloadError(final WebBrowserEvent e) {
    }

    @Override
    public final void documentCompleted(final WebBrowserEvent e) {
    }

    @Override
    public final void titleChange(final WebBrowserEvent e) {
        // fired when the document title changes
        panel.browser.setVisible(false);
        // A title change only hides the browser; something else must make it visible again.
        System.out.println("titleChange");

    }

    /**
     * Fired when the status text changed, for which, the status message
     * will be contained in the WebBrowserEvent.getData() method.
     */
    @Override
    public final void statusTextChange(final WebBrowserEvent e) {

        // The ID is compared against fixed values in order and only the first match runs. The
        // first branch only logs, every other matched branch also hides the browser, and an
        // unmatched ID changes nothing before the status text is read.
        if (e.getID() == 3001) {
            System.out.println("john doe");
        } else if (e.getID() == 3034) {
            System.out.println("john doe : KEYDONW");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3037) {
            System.out.println("john doe : WEBBROWSER_CLOSE");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3022) {
            System.out
                    .println("john doe : WEBBROWSER_COMMAND_STATE_CHANGE");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3044) {
            System.out
                    .println("john doe : WEBBROWSER_DESTROYWINDOW_SUCC");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3007) {
            System.out
                    .println("john doe : WEBBROWSER_DOCUMENT_COMPLETED");
            panel.browser.setVisible(false);
        } else if (e.getID() == WebBrowserEvent.WEBBROWSER_DOWNLOAD_COMPLETED) {
            System.out
                    .println("john doe : WEBBROWSER_DOWNLOAD_COMPLETED");
            panel.browser.setVisible(false);
        } else if (e.getID() == WebBrowserEvent.WEBBROWSER_DOWNLOAD_ERROR) {
            System.out.println("john doe : WEBBROWSER_DOWNLOAD_ERROR");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3005) {
            System.out
                    .println("john doe : WEBBROWSER_DOWNLOAD_PROGRESS");
            panel.browser.setVisible(false);
        } else if (e.getID() == WebBrowserEvent.WEBBROWSER_DOWNLOAD_STARTED) {
            System.out.println("john doe : WEBBROWSER_DOWNLOAD_STARTED");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3063) {
            System.out.println("john doe : WEBBROWSER_EXECUTESCRIPT");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3043) {
            System.out.println("john doe : WEBBROWSER_FOCUS_REQUEST");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3061) {
            System.out.println("john doe : WEBBROWSER_GETCONTENT");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3041) {
            System.out.println("john doe : WEBBROWSER_INIT_FAILED");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3042) {
            System.out.println("john doe : WEBBROWSER_INIT_WINDOW_SUCC");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3034) {
            System.out.println("john doe : WEBBROWSER_KEYDOWN");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3021) {
            System.out.println("john doe : WEBBROWSER_RETURN_URL");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3062) {
            System.out.println("john doe : WEBBROWSER_SETCONTENT");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3024) {
            System.out
                    .println("john doe : WEBBROWSER_STATUSTEXT_CHANGE");
            panel.browser.setVisible(false);
        } else if (e.getID() == 3023) {
            System.out.println("john doe : WEBBROWSER_TITLE_CHANGE");
            panel.browser.setVisible(false);
        }
        // Status-text handling below runs whichever branch above matched.
        System.out.println("statusTextChange");

        if (e == null) {
            System.out.println("e : null");
            return;
        }

        // The status message text carried by the event; a null value stops processing after a log
        // line.
        String data = e.getData();
        if (data == null) {
            System.out.println("e.getData() : null");
            return;
        }

        // This check comes before the "@opt" test, so a text containing both only shows the
        // browser and never reloads.
        if (data.contains("완료")) {
            panel.browser.setVisible(true);
        } else {
            System.out.println(data);

            // A status text containing "@opt" hides the browser and reloads the session URL;
            // errors from stop or setURL are printed.
            if (data.contains("@opt")) {
                try {
                    panel.browser.setVisible(false);
                    // Stopping first cancels any load in progress before the new URL is set;
                    // buildUrl reads the session again on each call, so the reload uses the
                    // current session values.
                    panel.browser.stop();
                    panel.browser.setURL(new URL(BrowserPanel.buildUrl()));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void initializationCompleted(final WebBrowserEvent e) {
    }

    @Override
    public final void windowClose(final WebBrowserEvent e) {
    }
}
