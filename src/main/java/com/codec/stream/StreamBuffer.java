package com.codec.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes of an input stream that are buffered and ready to read.
 */
public final class StreamBuffer {

	/** The bytes ready to read. */
	public int count = 0;

	/** Counts the bytes the stream has ready. */
	public void refill(InputStream in) {
		try {
			count = in.available();
		} catch (IOException e) {
			count = 0;
		}
	}

	/** Reads len bytes; returns how many, or -1 at the end of the stream. */
	public int readInto(InputStream in, byte[] buf, int offset, int len) {
		int read = 0;
		try {
			while (read < len) {
				int n = in.read(buf, offset + read, len - read);
				if (n < 0) {
					return read == 0 ? -1 : read;
				}
				read += n;
			}
		} catch (IOException e) {
			return -1;
		}
		count = Math.max(0, count - read);
		return read;
	}

	public boolean isReady() {
		return count > 0;
	}
}
