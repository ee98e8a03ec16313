/*
 * Stand-in for the JDIC embedded browser (a renderer, not rebuilt; no registry serves JDIC): it
 * shows a page through Swing's HTML view and tells its listeners when a page starts and ends
 * loading.
 */
package org.jdesktop.jdic.browser;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

public class WebBrowser extends JPanel implements IWebBrowser {

	private final JEditorPane page = new JEditorPane();
	private final List<WebBrowserListener> listeners = new ArrayList<>();
	private final List<URL> history = new ArrayList<>();
	private int current = -1;

	public WebBrowser() {
		super(new BorderLayout());
		page.setEditable(false);
		page.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
				setURL(e.getURL());
			}
		});
		page.addPropertyChangeListener("page", e -> fire(WebBrowserEvent.WEBBROWSER_DOWNLOAD_COMPLETED, String.valueOf(page.getPage())));
		add(new JScrollPane(page), BorderLayout.CENTER);
	}

	public void addWebBrowserListener(WebBrowserListener listener) {
		listeners.add(listener);
	}

	/** Loads the page; the listeners hear of its start and its end (or its error). */
	public void setURL(URL url) {
		while (history.size() > current + 1) {
			history.remove(history.size() - 1);
		}
		history.add(url);
		current++;
		load(url);
	}

	/** Shows the given HTML in place of a page. */
	public void setContent(String htmlContent) {
		page.setContentType("text/html");
		page.setText(htmlContent);
	}

	/** Goes forward to the next page of the history, if there is one. */
	public void forward() {
		if (current + 1 < history.size()) {
			load(history.get(++current));
		}
	}

	/** Stops loading: the page stays as it is. */
	public void stop() {
		page.getDocument().putProperty("stream", null);
	}

	private void load(URL url) {
		fire(WebBrowserEvent.WEBBROWSER_DOWNLOAD_STARTED, url.toString());
		try {
			page.setPage(url);
		} catch (IOException e) {
			fire(WebBrowserEvent.WEBBROWSER_DOWNLOAD_ERROR, e.getMessage());
		}
	}

	private void fire(int id, String data) {
		WebBrowserEvent event = new WebBrowserEvent(this, id, data);
		SwingUtilities.invokeLater(() -> {
			for (WebBrowserListener listener : new ArrayList<>(listeners)) {
				switch (id) {
				case WebBrowserEvent.WEBBROWSER_DOWNLOAD_STARTED:
					listener.downloadStarted(event);
					break;
				case WebBrowserEvent.WEBBROWSER_DOWNLOAD_COMPLETED:
					listener.downloadCompleted(event);
					listener.documentCompleted(event);
					break;
				default:
					listener.downloadError(event);
					break;
				}
			}
		});
	}
}
