/*
 * Runs the reader loop, decoding and dispatching one incoming object per client.read() call while
 * the client is active. An I/O failure triggers a reconnect; reflective exceptions are printed and
 * reading continues.
 */
package com.obvovia.np.client;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

class ResponseRunnable implements Runnable {
	final TCPClient client;

	ResponseRunnable(TCPClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		//read all incoming messages from server
		while (client.active) {
			// The socket's identity hash is logged before and after a failed read, showing whether
			// another thread replaced the socket meanwhile.
			int soHash = System.identityHashCode(client.socket);
			try {
				client.read();
			} catch (IOException e) {
				int anotherSoHash = System.identityHashCode(client.socket);
				TCPClient.LOGGER.log(Level.SEVERE, "soHash " + soHash + " " + anotherSoHash, e);
				client.reconnect();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}

	}
}
