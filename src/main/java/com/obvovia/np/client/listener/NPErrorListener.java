package com.obvovia.np.client.listener;

/**
 * Told of client failures. Returning true lets a TCPClient reconnect after a lost connection.
 */
public interface NPErrorListener {

	boolean onError(NPError error);
}
