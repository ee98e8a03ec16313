package com.codec;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates a zlib-compressed block.
 */
public final class Decompressor {

	public Decompressor() {
	}

	/** The inflated bytes, or none when the block is not zlib data. */
	public byte[] decompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[65536];
		try {
			while (!inflater.finished() && !inflater.needsInput()) {
				int n = inflater.inflate(buf);
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			return new byte[0];
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
