package decorder.viewer.channel;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import com.net.packet.Writable;
import control.Converter;

/**
 * A channel to the remote host over one socket.
 *
 * Framing: every packet is a 6-byte header, its type (u16 LE) and body length (u32 LE), then
 * the body. A message body is its id (u16 LE) followed by its data. Types:
 * <ul>
 * <li>200 open: the first packet on a connection; id = the session (1 screen, 2 file transfer).</li>
 * <li>201 heartbeat: no body; answered with the same.</li>
 * <li>202 status: message; id 1 carries the transfer status in data[0].</li>
 * <li>209 file transfer: messages, ids 0-11 (SftpSendChannel).</li>
 * <li>210 screen data: message id 0; data = the next bytes of the screen stream (JScreenViewer).</li>
 * <li>211 screen acknowledgement: message id 0; data = the 8-byte rectangle decoded.</li>
 * <li>212 drawing: message id 0; data = the pen (7-byte ColorSpec: mode, colour red, green,
 * blue, 0, width, flags) then the points, x and y as i16 LE (all of a freehand stroke, the
 * start and end of a shape).</li>
 * <li>214 agent information: message id 0; data = the agent's name, id and message, each a u16 LE
 * length and UTF-8 text.</li>
 * <li>223 screen settings: id 1 = control type, network, colour bits and quality (a byte each);
 * id 2 = a ResolutionRequest.</li>
 * </ul>
 */
public abstract class Rc45Channel {

	private Socket socket = null;
	private DataInputStream in = null;
	private OutputStream out = null;
	private final byte[] headerBytes = new byte[6];
	private final ReceivedMessage status = new ReceivedMessage();

	/** Connects the channel to the host that onConnecting names. */
	public boolean connect() {
		return onConnecting();
	}

	/** The session this channel opens. */
	protected int getMainSession() {
		return 1;
	}

	/** Called by connect: calls requestConnect with the host and port. */
	protected boolean onConnecting() {
		return false;
	}

	protected boolean requestConnect(int session, String host, int port) {
		try {
			socket = new Socket(host, port);
			socket.setTcpNoDelay(true);
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = socket.getOutputStream();
		} catch (IOException | IllegalArgumentException e) {
			System.out.println("connect " + host + ":" + port + ": " + e.getMessage());
			close();
			return false;
		}
		return sendCommand(200, session);
	}

	public boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	/** Reads the next packet header; the bodies of heartbeats and status messages are read here. */
	public boolean readPacket(MessageHeader h) {
		try {
			in.readFully(headerBytes, 0, 6);
		} catch (IOException | NullPointerException e) {
			close();
			return false;
		}
		h.type = Converter.readShortLittleEndian(headerBytes, 0) & 0xFFFF;
		h.length = Converter.readIntLittleEndian(headerBytes, 2);
		if (h.type == 201 || h.type == 202) {
			if (!receivePacket(status, h.length)) {
				return false;
			}
			if (h.type == 202) {
				onMessage(202, status);
			}
		}
		return true;
	}

	/** Reads a message body of the given length. */
	public boolean receivePacket(ReceivedMessage m, int length) {
		try {
			if (length < 2) {
				in.readFully(new byte[length]);
				m.msgId = 0;
				m.length = 0;
				return true;
			}
			m.msgId = (in.readUnsignedByte() | in.readUnsignedByte() << 8);
			m.length = length - 2;
			if (m.data.length < m.length) {
				m.data = new byte[m.length];
			}
			in.readFully(m.data, 0, m.length);
			return true;
		} catch (IOException | NullPointerException e) {
			close();
			return false;
		}
	}

	public synchronized boolean sendMessage(int type, int msgId, byte[] data, int len) {
		byte[] packet = new byte[8 + len];
		System.arraycopy(Converter.getBytesFromShortLE((short) type), 0, packet, 0, 2);
		System.arraycopy(Converter.getBytesFromIntLE(len + 2), 0, packet, 2, 4);
		System.arraycopy(Converter.getBytesFromShortLE((short) msgId), 0, packet, 6, 2);
		System.arraycopy(data, 0, packet, 8, len);
		return write(packet);
	}

	public boolean sendPacket(int type, int msgId, Writable payload, int size) {
		byte[] data = new byte[size];
		payload.writeTo(data, 0);
		return sendMessage(type, msgId, data, size);
	}

	public boolean sendCommand(int type, int msgId) {
		return sendMessage(type, msgId, new byte[0], 0);
	}

	/** Sends a packet of the given type with no body. */
	public synchronized boolean sendCode(int code) {
		byte[] packet = new byte[6];
		System.arraycopy(Converter.getBytesFromShortLE((short) code), 0, packet, 0, 2);
		return write(packet);
	}

	/** Answers the host's heartbeat. */
	public void pingHeartbeat() {
		sendCode(201);
	}

	public void onMessage(int type, ReceivedMessage m) {
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean write(byte[] packet) {
		try {
			out.write(packet);
			out.flush();
			return true;
		} catch (IOException | NullPointerException e) {
			close();
			return false;
		}
	}
}
