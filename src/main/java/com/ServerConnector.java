/*
 * Accepts one inbound connection for the command channel. listenFrom finds a free port, optionally
 * publishes it to the shared session info, blocks in accept, and attaches the accepted socket to
 * its SocketStream. Callers poll isConnected, then take the stream from getStream.
 */
package com;

import decorder.scapDec.JScreenViewer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import app.state.AppState;

public final class ServerConnector {

	private ServerSocket serverSocket;

	private SocketStream stream;

	private boolean connected;

	private JScreenViewer viewer;

	private boolean skipPortUpdate = false;

	public ServerConnector() {
		reset();
	}

	public ServerConnector(final JScreenViewer screenViewer) {
		reset();
	}

	private void reset() {
		serverSocket = null;
		stream = new SocketStream();
		connected = false;
	}

	public final void setSkipPortUpdate(boolean flag) {
		skipPortUpdate = flag;
	}

	/**
	 * 주어진 포트부터 100씩 올려 비어 있는 포트에서 연결을 기다린다
	 */
	public final boolean listenFrom(final int portNum) {

		try {
			int newTry = portNum;

			// Each probe binds and then releases the port; for example, starting from 5000 with
			// 5000 and 5100 busy, 5200 is used.
			while (!isPortFree(newTry)) {
				newTry = newTry + 100;
			}

			// 포트 정보 갱신
			if (!skipPortUpdate) {
				// Both session fields get the same decimal text unless setSkipPortUpdate(true) was
				// called first.
				AppState.getInstance().getSessionInfo().localPort = String.valueOf(newTry);
				AppState.getInstance().getSessionInfo().localServerPort = AppState.getInstance().getSessionInfo().localPort;
			}

			serverSocket = new ServerSocket(newTry);

			Socket socket = serverSocket.accept();
			if (socket == null) {
				return false;
			}

			stream.attach(socket);
			connected = true;

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Any exception, including a failed bind or accept, is printed and false is returned,
		// because connected is set only after attach.
		return connected;
	}

	private static boolean isPortFree(int port) {
		try {
			ServerSocket serverSocket = new ServerSocket(port);
			serverSocket.close();
			return true;

		} catch (Exception e) {
			return false;
		}
	}

	public final boolean isConnected() {
		return connected;
	}

	public final SocketStream getStream() {
		return stream;
	}

	public final void close() {
		try {
			if (stream != null) {
				stream.close();
				stream = null;
			}

			if (serverSocket != null) {
				serverSocket.close();
				serverSocket = null;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
