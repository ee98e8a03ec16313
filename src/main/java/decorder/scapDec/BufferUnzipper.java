package decorder.scapDec;

import control.Converter;
import control.InflaterEx;

import decorder.viewer.channel.CRCVScreenChannel;

import decorder.core.ByteSerializable;

import java.util.zip.DataFormatException;

public final class BufferUnzipper {
	private static int MAX_CHUNK_SIZE = 163840;
	private static int BUFFER_SIZE = 131072;
	private static int WINDOW_BITS = 15;
	private byte[] outBuffer = new byte[132096];
	private byte[] inBuffer = new byte[164865];
	private int bufferEnd;
	private int bufferPos;
	private int pending;
	private int remaining;
	private InflaterEx inflater;
	private CRCVScreenChannel channel = null;
	private byte[] chunkBuffer = new byte[500];
	private byte[] lengthBuffer = new byte[4];
	private boolean resetInflater() {
		bufferEnd = 0;
		bufferPos = 0;
		inflater = new InflaterEx(true);
		return true;
	}
	private boolean inflate(ByteSerializable g, int bytesToRead) {
		if (!readFully(chunkBuffer, 0, bytesToRead)) {
			return false;
		}
		g.readFrom(chunkBuffer, 0);
		return true;
	}
	private int inflateChunk(byte[] output, int offset, int maxSize) {
		try {
			if (!inflater.finished() && inflater.getRemaining() == 0) {
				int chunkSize = readChunk();
				this.inflater.setInput(inBuffer, 0, chunkSize);
			}
			return this.inflater.inflate(output, offset, maxSize);
		} catch (DataFormatException e) {
			System.err.println("Caught a DataFormatException, reason: " + e.getMessage());
			return -1;
		}
	}
	private boolean readFully(byte[] buff, int offset, int length) {

		int totalWritten = 0;
		int buffered;
		if ((buffered = bufferEnd - bufferPos) >= length) {
			System.arraycopy(outBuffer, bufferPos, buff, 0, length);

			bufferPos += length;

			return true;
		} else {
			System.arraycopy(outBuffer, bufferPos, buff, 0, buffered);

			bufferEnd = bufferPos;
			int left = length - buffered;
			totalWritten += buffered;
			if (left >= BUFFER_SIZE) {
				do {
					// each pass goes after what is already written
					int inflated = inflateChunk(buff, length - left, left);
					if (inflated <= 0) {
						return false;
					}
					left -= inflated;
				} while (left > 0);
			} else {
				do {

					int inflated = inflateChunk(outBuffer, 0, BUFFER_SIZE);
					if (inflated <= 0) { // corrupt data, a finished stream or a failed read
						return false;
					}
					bufferEnd = inflated;
					bufferPos = 0;

					int count = Math.min(left, inflated);
					System.arraycopy(outBuffer, bufferPos, buff, totalWritten, count);

					bufferPos += count;
					left -= count;
					totalWritten += count;
				} while (left > 0);
			}

			return true;
		}
	}
	// reads a length-prefixed compressed chunk from the channel into inBuffer
	private int readChunk() {
		if (!this.channel.receive(this.lengthBuffer, 0, 4)) {
			return 0;
		}
		int chunkSize;
		if ((chunkSize = Converter.readIntLittleEndian(this.lengthBuffer)) > MAX_CHUNK_SIZE || chunkSize < 0) {
			System.err.println("overflow - at dec_bufunzipper::read_from_network");
			return 0;
		}
		if (!this.channel.receive(this.inBuffer, 0, chunkSize)) {
			return 0;
		} else {
			return chunkSize;
		}
	}

	private int available() {
		return bufferEnd - bufferPos;
	}
}
