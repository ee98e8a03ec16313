package com.net.packet;

/**
 * A record that can be written into a packet.
 */
public interface Writable {

	void writeTo(byte[] target, int offset);

	int getLength();
}
