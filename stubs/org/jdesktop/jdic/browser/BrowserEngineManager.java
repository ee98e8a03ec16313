/*
 * Stand-in for the JDIC engine choice (see WebBrowser): one engine, Swing's HTML view, stands
 * for every name.
 */
package org.jdesktop.jdic.browser;

public class BrowserEngineManager {

	public static final String WEBKIT = "WebKit";

	private static final BrowserEngineManager INSTANCE = new BrowserEngineManager();
	private String activeEngine = "";

	public static BrowserEngineManager instance() {
		return INSTANCE;
	}

	public void setActiveEngine(String engine) {
		activeEngine = engine;
	}
}
