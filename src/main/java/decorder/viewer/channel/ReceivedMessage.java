package decorder.viewer.channel;

/** The body of a message packet: its id and data. */
public final class ReceivedMessage {
	public int msgId;
	public byte[] data = new byte[0];
	public int length;
}
