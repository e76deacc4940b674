package com.obvovia.serialize;

/**
 * Thrown when a class cannot be prepared for marshaling, or is used before it was prepared.
 */
public class ParserInitializeException extends RuntimeException {

	public ParserInitializeException(String message) {
		super(message);
	}

	public ParserInitializeException(Throwable cause) {
		super(cause);
	}
}
