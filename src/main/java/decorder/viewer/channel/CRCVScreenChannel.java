package decorder.viewer.channel;

import app.state.AppState;
import com.SessionInfo;
import decorder.core.ShortRect;

/**
 * The screen channel: the host's screen stream arrives in packets of type 210, and each decoded
 * rectangle is acknowledged with a packet of type 211.
 */
public final class CRCVScreenChannel extends Rc45Channel {

	private final MessageHeader header = new MessageHeader();
	private final ReceivedMessage message = new ReceivedMessage();
	private int position = 0;
	private final byte[] ack = new byte[8];

	@Override
	protected boolean onConnecting() {
		SessionInfo info = AppState.getInstance().getSessionInfo();
		int port = 0;
		try {
			port = Integer.parseInt(info.serverPort, 10);
		} catch (NumberFormatException ex) {
			System.out.println("no port: " + info.serverPort);
		}
		return requestConnect(getMainSession(), info.serverAddress, port);
	}

	/** Reads exactly len bytes of the screen stream; false when the channel fails. */
	public boolean receive(byte[] buf, int off, int len) {
		while (len > 0) {
			if (position == message.length && !nextScreenPacket()) {
				return false;
			}
			int n = Math.min(len, message.length - position);
			System.arraycopy(message.data, position, buf, off, n);
			position += n;
			off += n;
			len -= n;
		}
		return true;
	}

	private boolean nextScreenPacket() {
		while (readPacket(header)) {
			if (header.type == 201) {
				pingHeartbeat();
			} else if (header.type != 202) {
				if (!receivePacket(message, header.length)) {
					return false;
				}
				position = 0;
				if (header.type == 210 && message.length > 0) {
					return true;
				}
				message.length = 0;
			}
		}
		return false;
	}

	/** Whether the channel can take the next acknowledgement. */
	public boolean isReady() {
		return isConnected();
	}

	/** Tells the host that a rectangle has been decoded. */
	public void acknowledge(ShortRect r) {
		r.writeTo(ack, 0);
		sendMessage(211, 0, ack, 8);
	}
}
