/*
 * Wraps an InflaterEx around a caller-set output region. setInput and setOutput prepare a call,
 * then inflate writes into that region. The inflater's stream state can be saved to a byte array
 * and restored from one, and release ends the inflater.
 */
package decorder.scapDec;

import control.InflaterEx;

import java.util.zip.DataFormatException;

public final class InflaterWrapper {
	InflaterEx	inflater;
	private byte[]	out		= null;
	private int		offset	= 0;
	private int		length	= 0;
	private byte[]			zipstateData;

	public InflaterWrapper() {
		inflater = new InflaterEx(true);
	}

	public InflaterWrapper(byte dummy) {
		inflater = new InflaterEx(true, true);
	}

	public final void setInput(byte[] buf, int off, int len) {
		inflater.setInput(buf, off, len);
	}

	public final void setOutput(byte[] buf, int off, int len) {
		out = buf;
		offset = off;
		length = len;
	}

	private int remainingBytes() {
		return inflater.getRemaining();
	}

	private boolean isFinished() {
		return inflater.finished();
	}

	public final int getRemaining() {
		return inflater.getRemaining();
	}

	/**
	 * Returns the inflated byte count, or -1 after a DataFormatException, which is only printed to
	 * standard error.
	 */
	public final int inflate() {
		int count = -1;
		try {
			count = inflater.inflate(out, offset, length);
		}
		catch (DataFormatException ex) {
			System.err.println("Caught a DataFormatException, reason: " + ex.getMessage());
		}
		return count;
	}

	private int		logStateSize() {
		int size = inflater.stateSize();
		System.out.println("getZipStateSize is : "+size);
		return size;
	}

	/**
	 * Sizes an array from the inflater's reported state size, fills it with streamSave and returns
	 * it; zipstateData holds that same array until the next save.
	 */
	public final byte[] saveState() {
		int size = this.logStateSize();
		this.zipstateData = new byte[size];
		size = inflater.streamSave(this.zipstateData);
		System.out.println("zipstate len : "+size);
		return this.zipstateData;
	}

	/**
	 * Returns 0 without touching the inflater when given null.
	 */
	public final int loadState(byte[] stateArr) {
		int result = 0;
		if (stateArr!=null) {
			result = inflater.streamLoad(stateArr, stateArr.length);
		}
		return result;
	}

	public final void release() {
		inflater.end();
	}
}
