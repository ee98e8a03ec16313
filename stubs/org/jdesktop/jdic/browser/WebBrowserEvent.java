/*
 * Stand-in for the JDIC browser event (see WebBrowser).
 */
package org.jdesktop.jdic.browser;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

	public static final int WEBBROWSER_DOWNLOAD_STARTED = 3003;
	public static final int WEBBROWSER_DOWNLOAD_COMPLETED = 3004;
	public static final int WEBBROWSER_DOWNLOAD_ERROR = 3006;

	private final int id;
	private final String data;

	public WebBrowserEvent(WebBrowser source, int id, String data) {
		super(source);
		this.id = id;
		this.data = data;
	}

	public int getID() {
		return id;
	}

	public String getData() {
		return data;
	}
}
