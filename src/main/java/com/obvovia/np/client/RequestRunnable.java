/*
 * Drains the client's shared request queue on a writer thread, sending requests in queue order.
 * When a send fails, the request is appended back to the tail, so its order can change, and the
 * client is asked to reconnect.
 */
package com.obvovia.np.client;

import java.io.IOException;
import java.util.logging.Level;

class RequestRunnable implements Runnable {

	final TCPClient client;

	RequestRunnable(TCPClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		try {
			while (client.active) {
				synchronized (client.requests) {
					// The one-second timed wait makes the loop recheck active even when no
					// addRequest call ever notifies.
					client.requests.wait(1000);
				}

				while (client.active && !client.requests.isEmpty()) {
					Request request = null;

					//if send have exception - client try reconnect, and try to resend request
					synchronized (client.requests) {
						request = (Request) client.requests.remove(0);
					}

					try {
						client.start = System.currentTimeMillis();
						client.send(request);
					} catch (IOException e) {
						if (request != null) {
							client.addRequest(request);
						}
						TCPClient.LOGGER.log(Level.SEVERE, "", e);
						client.reconnect();
					}
				}
			}
		} catch (InterruptedException e) {
			TCPClient.LOGGER.log(Level.SEVERE, "Loop interrupted", e);
		}
	}

}
