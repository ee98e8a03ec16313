/*
 * Runs a local command channel that lets another process drive the viewer window. In mode 0,
 * connect starts an AcceptThread on this controller, and the controller adopts the
 * ServerConnector's SocketStream once the connector reports a connection. In any other mode it
 * connects out to the loopback host on the set port. runIpcLoop then reads one command byte at a
 * time, reads any length-prefixed strings that command carries, and acts on the frame or the
 * session. setMode and setPort must come before connect, and any exception in the loop ends it and
 * shuts the viewer.
 */
package com;

import control.Converter;

import decorder.scapDec.JScreenViewer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import app.state.AppState;
import clipboard.ResourceManager;
import ui.ViewerFrame;

public final class IpcController {

	int acceptPort;

	ServerConnector server;

	/**
	 * In mode 0, acquireStream replaces this with the server's accepted stream; until then it is
	 * the unconnected instance created in init.
	 */
	private SocketStream stream;

	/**
	 * 0 waits for an inbound connection and any other value connects out; 2 also makes a loop
	 * failure stop and exit the viewer instead of closing it.
	 */
	private int mode;

	private JScreenViewer viewer;

	private int port;

	private String hostname;

	private boolean started;

	public IpcController() {
		viewer = AppState.getInstance().getViewer();
		init();
	}

	public IpcController(final JScreenViewer screenViewer) {
		viewer = screenViewer;
		init();
	}

	private void init() {
		server = new ServerConnector(viewer);
		stream = new SocketStream();
		mode = 0;
		started = false;
		hostname = "127.0.0.1";
	}

	public final void setPort(final int port) {
		this.port = port;
	}

	public final void setAcceptPort(final int port) {
		acceptPort = port;
	}

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	public final int getMode() {
		return mode;
	}

	private void setSkipPortUpdate(boolean flag) {
		server.setSkipPortUpdate(flag);
	}

	private void startAcceptThread() {
		final AcceptThread thread = new AcceptThread(this);
		thread.start();
	}

	/**
	 * The mode 0 branch returns at once after starting the thread. The other branch blocks until
	 * the socket opens or fails, and a failure is only printed, leaving isConnected false.
	 */
	public final void connect() {
		if (mode == 0) {
			System.out.println("------------------ setIPCStream : lee ha eun");
			AcceptThread thread = new AcceptThread(this);
			thread.start();
		} else {
			System.out.println("------------------ setIPCStream : m_hostname : " + hostname);
			System.out.println("------------------ setIPCStream : m_port : " + port);
			stream.connect(hostname, port);
		}
	}

	private void receive(final byte buf[], final int offset, final int length) throws IOException {
		stream.readBlock(buf, offset, length);
	}

	public final void send(final byte buf[], final int offset, final int length) {
		stream.writeBytes(buf, offset, length);
	}

	public final void sendChar(final char c) {
		final byte b[] = new byte[1];
		b[0] = (byte) c;
		stream.writeBytes(b, 0, 1);
	}

	private static void reserved(final boolean flag) {
	}

	public final boolean isConnected() {
		boolean ret;
		if (mode == 0) {
			ret = server.isConnected();
		} else {
			ret = stream.isOpen();
		}
		return ret;
	}

	/**
	 * 모드 0이면 서버에 수락된 연결의 스트림을 가져오고, 연결 여부를 반환
	 */
	private boolean acquireStream() {
		boolean ret;
		if (mode == 0) {
			if (ret = server.isConnected()) {
				stream = server.getStream();
				ret = true;
			}
		} else
			ret = stream.isOpen();
		return ret;
	}

	/**
	 * The wire format is a 4-byte little-endian length followed by that many bytes; for example,
	 * 05 00 00 00 plus five bytes yields a 5-byte array. Reading in chunks of at most 8192 bytes
	 * avoids allocating the full declared size up front, and a length of 0 returns an empty array.
	 */
	private byte[] readPrefixedData() throws IOException {
		byte lengthBytes[] = new byte[4];
		stream.read(lengthBytes);
		int length = Converter.readIntLittleEndian(lengthBytes);
		if (length < 0) {
			throw new IOException("invalid length: " + length);
		}
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			stream.readBlock(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	private String readString() {
		String s = "";
		try {
			byte[] data = readPrefixedData();
			s = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown unchecked, so a bad or truncated string ends runIpcLoop through its catch
			// and closes the viewer.
			throw new IllegalStateException(e);
		}
		return s;
	}

	private byte[] readBytes() {
		byte[] data = null;
		try {
			data = readPrefixedData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	

	public final void runIpcLoop() {
		ViewerFrame frame = (ViewerFrame) AppState.getInstance().getFrame();
		try {
			final byte command[] = new byte[1];
			while (true) {
				// Polls every 200 ms until a stream is available, then blocks for one command byte
				// on each pass.
				if (!acquireStream()) {
					Thread.sleep(200L);
					continue;
				}
				stream.read(command);
				switch ((char) command[0]) {
				case 'A': // 65
					System.out.println("viewer IPC_ACTIVITY");
					frame.setVisible(true);
					// Turning always-on-top on and then off raises the window to the front without
					// leaving it pinned above other windows.
					frame.setAlwaysOnTop(true);
					frame.setAlwaysOnTop(false);
					break;

				case 'B': // 66
					System.out.println("viewer IPC_UNACTIVITY");
					ViewerFrame.doNothing();
					break;

				case 'C': // 67
					System.out.println("viewer IPC_CLOSE");
					frame.confirmAndClose();
					break;

				case 'D': // 68
					System.out.println("viewer IPC_ALLCLOSE");
					frame.requestClose();
					break;

				case 'E': // 69
					System.out.println("viewer IPC_HOST_BROWSER");

					// These four strings must be read in this order; skipping or reordering one
					// would leave later bytes misread as commands.
					String pageUrl = readString();
					String pageEncUrid = readString();
					String pageRoomId = readString();
					String pageUserName = readString();
					AppState.getInstance().resetSession();
					JScreenViewer.openHostBrowser(pageUrl, pageEncUrid, pageRoomId, pageUserName);
					break;

				case 'H': // 72
					System.out.println("viewer IPC_HIDE");
					frame.setVisible(false);
					break;

				case 'I': // 73
					String chatInfo = readString();
					System.out.println("viewer IPC_CHAT_CONNECT : " + chatInfo);
					break;

				case 'G': // 71
					String guestChatInfo = readString();
					System.out.println("viewer IPC_GUESTCHAT_CLOSE : " + guestChatInfo);
					break;
				case 'O': // 79
					System.out.println("viewer IPC_AGENT_LOGOUT");
					frame.requestClose();
					break;

				case 'R': // 82
					System.out.println("viewer IPC_VIEWER_REJECT : ");
					String roomId = readString();

					SessionInfo session = AppState.getInstance().getSessionInfo();

					// The room ID is consumed even when it does not match, which keeps the next
					// command byte aligned.
					if (session.roomId.equals(roomId)) {
						System.out.println("same roomid rejectViewer ... ");
						JOptionPane.showMessageDialog(frame,
								ResourceManager.current().getString("S_MSG_REJECTVIEWER"));
						frame.confirmAndClose();
					}
					break;

				case 'S': // 83
					System.out.println("viewer IPC_SOCKETCLOSE");
					break;

				case 'W': // 87
					System.out.println("viewer IPC_VIEWER_WAIT");
					String agentName = readString();
					String agentId = readString();
					String agentMessage = readString();
					frame.sendAgentInfo(agentName, agentId, agentMessage);
					break;

				default:
					System.out.println("nopacket");
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			if (mode == 2) {
				viewer.stopViewer();
				viewer.exitViewer();
			} else {
				viewer.closeViewer();
			}
		}
	}

	/**
	 * 모드에 따라 뷰어 종료
	 */
	private void closeViewer() {
		if (mode == 2) {
			viewer.stopViewer();
			viewer.exitViewer();
		} else {
			viewer.closeViewer();
		}
	}

	/**
	 * In mode 0 after the swap, both close calls reach one shared SocketStream; the second call
	 * finds its fields already nulled and does nothing.
	 */
	public final void close() {
		if (server != null) {
			server.close();
		}
		if (stream != null) {
			stream.close();
		}
	}
}
