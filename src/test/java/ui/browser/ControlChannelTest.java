package ui.browser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.state.AppState;
import companion.Companion;

class ControlChannelTest {

	Session session;
	/** Every link stays open: a closed link ends the viewer, as the control channel is meant to. */
	static final List<Socket> links = new ArrayList<>();

	@AfterEach
	void close() throws Exception {
		if (session != null) {
			session.close();
		}
	}

	/** Starts the viewer with the companion stand-in listening for it. */
	Companion connect(String launch) throws Exception {
		Socket link;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			session = new Session(Session.image(320, 240), "Jex", "@localport=" + server.getLocalPort() + launch);
			link = server.accept();
		}
		links.add(link);
		return new Companion(link.getOutputStream());
	}

	static JDialog optionPane() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && !(w instanceof NavigatorDialog) && Session.all(((JDialog) w).getContentPane(), javax.swing.JOptionPane.class).size() > 0) {
				return (JDialog) w;
			}
		}
		return null;
	}

	@Test
	void companionHidesShowsAndRejectsTheViewerAndAnUnknownCommandIsPassedOver() throws Exception {
		Companion companion = connect("@room_id=7");
		companion.send('H');
		Session.waitFor(() -> !session.frame.isVisible());
		assertFalse(session.frame.isVisible());
		companion.send('X');
		companion.send('A');
		Session.waitFor(() -> session.frame.isVisible());
		assertTrue(session.frame.isVisible());
		companion.send('R', "8");
		companion.send('R', "7");
		Session.waitFor(() -> optionPane() != null);
		JDialog message = optionPane();
		assertTrue(Session.all(message.getContentPane(), javax.swing.JLabel.class).stream()
				.anyMatch(l -> "This viewer was rejected by the other side.".equals(l.getText())));
		SwingUtilities.invokeAndWait(() -> Session.all(message.getContentPane(), AbstractButton.class).get(0).doClick());
		Session.waitFor(() -> optionPane() != null && optionPane() != message);
		JDialog confirm = optionPane();
		// the viewer asks before it closes; "No" keeps it open
		SwingUtilities.invokeAndWait(() -> Session.all(confirm.getContentPane(), AbstractButton.class).stream()
				.filter(b -> "No".equals(b.getText())).findFirst().get().doClick());
		Session.waitFor(() -> optionPane() == null);
		assertTrue(session.frame.isVisible());
	}

	@Test
	void commandsCarryTheirStringsToTheViewer() throws Exception {
		Companion companion = connect("");
		companion.send('W', "agent", "12", "waiting");
		Session.waitFor(() -> session.host.lastMessage(214, 0) != null);
		assertArrayEquals(new byte[] { 5, 0, 'a', 'g', 'e', 'n', 't', 2, 0, '1', '2', 7, 0, 'w', 'a', 'i', 't', 'i', 'n', 'g' }, session.host.lastMessage(214, 0));
		companion.send('E', "http://127.0.0.1:1/page", "u5", "9", "ann");
		Session.waitFor(() -> Session.dialogContent(BrowserPanel.class) != null);
		assertEquals("http://127.0.0.1:1/page?encurid=u5&room_id=9", BrowserPanel.buildUrl());
		assertEquals("ann", AppState.getInstance().getSessionInfo().userName);
	}

	@Test
	void withItsOwnPortTheViewerWaitsForTheCompanion() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		session = new Session(Session.image(320, 240), "Jex", "@localserverport=" + port);
		Session.waitFor(() -> AppState.getInstance().getSessionInfo().localPort.equals(String.valueOf(port)));
		Socket link = new Socket(InetAddress.getLoopbackAddress(), port);
		links.add(link);
		new Companion(link.getOutputStream()).send('H');
		Session.waitFor(() -> !session.frame.isVisible());
		assertFalse(session.frame.isVisible());
	}

	@Test
	void theViewerEndsWhenTheCompanionDropsTheLink() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		try (ServerSocket host = new ServerSocket(0, 1, loopback); ServerSocket companion = new ServerSocket(0, 1, loopback)) {
			Process viewer = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
					"-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"), "JavaViewerx",
					"host=127.0.0.1@port=" + host.getLocalPort() + "@localport=" + companion.getLocalPort()).inheritIO().start();
			try {
				companion.accept().close();
				assertTrue(viewer.waitFor(30, TimeUnit.SECONDS));
				assertEquals(0, viewer.exitValue());
			} finally {
				viewer.destroyForcibly();
			}
		}
	}
}
