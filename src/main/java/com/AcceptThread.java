/*
 * Runs the controller's blocking port listen off the calling thread.
 */
package com;

final class AcceptThread extends Thread {

	AcceptThread(IpcController ipc) {
		super();
		owner = ipc;
	}

	public final void run() {
		owner.server.listenFrom(owner.acceptPort);
	}

	private IpcController owner;
}
