package decorder.viewer.channel;

import com.net.packet.Writable;
import control.Converter;

/**
 * Asks the host for another screen mode: width, height and colour bits, each an int32 LE.
 */
public final class ResolutionRequest implements Writable {

	public int width;
	public int height;
	public int colorBit;

	public void writeTo(byte[] target, int offset) {
		System.arraycopy(Converter.getBytesFromIntLE(width), 0, target, offset, 4);
		System.arraycopy(Converter.getBytesFromIntLE(height), 0, target, offset + 4, 4);
		System.arraycopy(Converter.getBytesFromIntLE(colorBit), 0, target, offset + 8, 4);
	}

	public int getLength() {
		return 12;
	}
}
