package com.obvovia.np.client.listener;

/**
 * A client failure handed to the NPErrorListener: a code and a text for the player.
 */
public class NPError {

	private final int code;
	private final String message;

	public NPError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "NPError{" + code + ", " + message + '}';
	}
}
