/*
 * Checks that the browser panel loads the page named in the session's launch string and passes
 * along the extra launch fields. A local HTTP server on a free loopback port serves a fixed page
 * and records the query it was asked with.
 */
package ui.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class WebPageTest {

	@Test
	void theSessionsPageIsShownFromTheSessionsAddress() throws Exception {
		// A one-element array, so the handler lambda can store the query it sees.
		String[] query = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			query[0] = exchange.getRequestURI().getQuery();
			byte[] page = "<html><body><h1>Session page</h1></body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		Session session = new Session(Session.image(320, 240), "Jex",
				"@url=http://127.0.0.1:" + server.getAddress().getPort() + "/session.html@encurid=u42@room_id=7");
		try {
			BrowserPanel panel = session.choose(5, 0, BrowserPanel.class);
			JEditorPane page = Session.all(panel, JEditorPane.class).get(0);
			// Waits for both the loaded text and the browser becoming visible, since loading runs
			// asynchronously.
			Session.waitFor(() -> page.getText().contains("Session page") && panel.browser.isVisible());
			assertEquals("encurid=u42&room_id=7", query[0]);
			assertTrue(page.getText().contains("Session page"));
		} finally {
			session.close();
			server.stop(0);
		}
	}

}
