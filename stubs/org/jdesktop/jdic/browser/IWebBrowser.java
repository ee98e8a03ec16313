/*
 * Stand-in for the JDIC browser interface (see WebBrowser).
 */
package org.jdesktop.jdic.browser;

public interface IWebBrowser {

	void setContent(String htmlContent);
}
