/*
 * Stand-in for the JDIC browser listener (see WebBrowser).
 */
package org.jdesktop.jdic.browser;

public interface WebBrowserListener {

	void downloadStarted(WebBrowserEvent e);

	void downloadCompleted(WebBrowserEvent e);

	void downloadProgress(WebBrowserEvent e);

	void downloadError(WebBrowserEvent e);

	void documentCompleted(WebBrowserEvent e);

	void titleChange(WebBrowserEvent e);

	void statusTextChange(WebBrowserEvent e);

	void initializationCompleted(WebBrowserEvent e);

	void windowClose(WebBrowserEvent e);
}
