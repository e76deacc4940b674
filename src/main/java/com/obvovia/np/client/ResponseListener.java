package com.obvovia.np.client;

/**
 * Receives the messages of the class it was registered for, on the client's reader thread.
 */
public interface ResponseListener {

	void onResponse(Object response);
}
