/*
 * Contract for fixed-size records that copy themselves to and from a byte array at a given offset,
 * with size() giving the byte count.
 */
package decorder.core;

public interface ByteSerializable
{
	public abstract void readFrom(byte[] buffer, int offset);

	public abstract void writeTo(byte[] buffer, int offset);

	public abstract void writeRegion(byte[] buffer, int offset, int startIndex, int endIndex);

	public abstract int size();
}
