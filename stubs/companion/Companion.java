package companion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Stand-in for the companion program that drives the viewer over its control channel (another
 * program of the product, not rebuilt here). It listens on a loopback port for the viewer (the
 * viewer's launch string has localport) or connects to the viewer's port (localserverport), then
 * sends each command typed on its console: a letter, then its words as strings.
 *
 * A command is one byte, then each string as an int32 LE length and its bytes.
 *
 * Usage: java -cp target/viewer.jar companion.Companion listen|connect PORT
 */
public final class Companion {

	private final OutputStream out;

	public Companion(OutputStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: Companion listen|connect PORT");
			return;
		}
		int port = Integer.parseInt(args[1]);
		Socket socket;
		if (args[0].equals("listen")) {
			try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
				System.out.println("companion: waiting for the viewer on 127.0.0.1:" + port);
				socket = server.accept();
			}
		} else {
			socket = new Socket(InetAddress.getLoopbackAddress(), port);
		}
		System.out.println("companion: connected; commands: A show, B inactive, C close after asking, D close, H hide, R ROOM reject, E URL ENCURID ROOM NAME, W A B C, I TEXT, G TEXT, O, S");
		Companion companion = new Companion(socket.getOutputStream());
		Scanner lines = new Scanner(System.in);
		while (lines.hasNextLine()) {
			String[] words = lines.nextLine().trim().split("\\s+");
			if (!words[0].isEmpty()) {
				companion.send(words[0].charAt(0), java.util.Arrays.copyOfRange(words, 1, words.length));
			}
		}
		socket.close();
	}

	/** Sends a command and its strings. */
	public void send(char command, String... strings) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(command);
		for (String s : strings) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < 4; i++) {
				frame.write(bytes.length >> (8 * i));
			}
			frame.write(bytes);
		}
		out.write(frame.toByteArray());
		out.flush();
	}
}
