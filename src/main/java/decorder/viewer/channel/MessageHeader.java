package decorder.viewer.channel;

/** The header of a packet: its type and body length. */
public final class MessageHeader {
	public int type;
	public int length;
}
