/*
 * Wraps one TCP socket and its two streams, either opened by connect or adopted from an accepted
 * socket by attach. readBlock keeps reading until the full request arrives, and writeBytes flushes
 * after each write. connect, attach, writeBytes and close print failures instead of throwing; only
 * the read methods throw.
 */
package com;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class SocketStream {

	private Socket socket;

	private OutputStream out;

	private InputStream input;

	/**
	 * Set true only by a successful connect, so attach leaves it false and isOpen reports outbound
	 * connections alone.
	 */
	private boolean open;

	public SocketStream() {
		socket = null;
		out = null;
		input = null;
		open = false;
	}

	private void reset() {
		socket = null;
		out = null;
		input = null;
		open = false;
	}

	/**
	 * 연결 
	 */
	public final boolean connect(final String hostname, final int port) {
		try {

			socket = new Socket(hostname, port);

			if (socket == null)
				return false;

			input = socket.getInputStream();
			if (input == null)
				return false;

			out = socket.getOutputStream();
			if (out == null)
				return false;
			open = true;

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return open;
	}

	public final boolean isOpen() {
		return open;
	}

	private Socket getSocket() {
		return socket;
	}

	public final void attach(Socket socket) {
		try {

			this.socket = socket;
			input = socket.getInputStream();
			out = socket.getOutputStream();

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private OutputStream getOutput() {
		return out;
	}

	private InputStream getInput() {
		return input;
	}

	public final int read(byte[] buf) throws IOException {
		return readBlock(buf, 0, buf.length);
	}

	/**
	 * Returns length once the buffer is filled; for example, 4 bytes arriving as 3 then 1 take two
	 * reads. End of stream throws, and a zero-length request returns -1 because InputStream.read
	 * yields 0 for it.
	 */
	public final int readBlock(final byte buf[], final int offset, final int length) throws IOException {
		int entireLength = length;
		int totalRead = 0;
		int readLength = length;
		while (true) {
			int readBytes = input.read(buf, totalRead + offset, readLength);
			if (readBytes != -1) {
				totalRead += readBytes;
				if (readBytes <= 0)
					return -1;
				readLength = readLength - readBytes;
				if (readLength <= 0)
					return entireLength;
			} else {
				throw new IOException("connection closed");
			}
		}
	}

	private void writeAll(final byte buf[]) {
		writeBytes(buf, 0, buf.length);
	}

	public final void writeBytes(final byte buf[], final int offset, final int length) {
		try {
			out.write(buf, offset, length);
			out.flush();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return;
	}

	/**
	 * stream 종료
	 */
	public final void close() {
		// Each reference is nulled after closing, so a repeat close after a completed one finds
		// nothing left to close.
		try {

			if (input != null) {
				input.close();
				input = null;
			}

			if (out != null) {
				out.close();
				out = null;
			}

			if (socket != null) {
				socket.close();
				socket = null;
			}

		} catch (IOException exception) {
			exception.printStackTrace();
		}
		return;
	}
}
