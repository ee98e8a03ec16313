package ui.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.state.AppState;

/** A host written by hand: it offers a file outside the received-files folder, then drops the transfer. */
class PathGuardTest {

	static void send(OutputStream out, int type, int id, byte[] data) throws Exception {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		int length = data.length + 2;
		p.write(new byte[] { (byte) type, (byte) (type >> 8), (byte) length, (byte) (length >> 8), (byte) (length >> 16), 0, (byte) id, 0 });
		p.write(data);
		out.write(p.toByteArray());
	}

	/** The id of the next message. */
	static int read(DataInputStream in) throws Exception {
		in.readUnsignedShort();
		int length = Integer.reverseBytes(in.readInt());
		byte[] body = new byte[length];
		in.readFully(body);
		return body[0];
	}

	/** The threads in a file channel's receive session. */
	static long receiving() {
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().endsWith("SftpSendChannel") && f.getMethodName().equals("receiveFiles"))).count();
	}

	@Test
	void aFileOfferedOutsideTheReceivedFolderIsRefusedAndTheReceiveEndsWhenTheHostDropsIt() throws Exception {
		int[] reply = { -1 };
		long others = receiving();
		long left;
		try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
			Object[] frame = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					frame[0] = Class.forName("JavaViewerx").getMethod("start", String.class).invoke(null, "host=127.0.0.1@port=" + server.getLocalPort());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			});
			Socket screen = server.accept();
			new DataInputStream(screen.getInputStream()).readFully(new byte[8]);
			try (Socket files = server.accept()) {
				DataInputStream in = new DataInputStream(files.getInputStream());
				in.readFully(new byte[8]);
				OutputStream out = files.getOutputStream();
				send(out, 209, 3, new byte[0]);
				read(in);
				send(out, 209, 0, new byte[12]);
				read(in);
				byte[] header = new byte[1112];
				byte[] name = "evil.txt".getBytes(StandardCharsets.UTF_16LE);
				System.arraycopy(name, 0, header, 44, name.length);
				byte[] folder = "../../escape".getBytes(StandardCharsets.UTF_16LE);
				System.arraycopy(folder, 0, header, 592, folder.length);
				send(out, 209, 4, header);
				reply[0] = read(in);
				Session.waitFor(() -> receiving() > others);
			}
			Session.waitFor(() -> receiving() == others);
			left = receiving();
			screen.close();
			SwingUtilities.invokeAndWait(() -> ((java.awt.Window) frame[0]).dispose());
		}
		assertEquals(11, reply[0]);
		File base = new File(AppState.getDirectory(2));
		assertFalse(new File(base, "../../escape/evil.txt").exists());
		assertEquals(others, left);
	}
}
