/*
 * Holds the server's reply text and a session id, written under member ids 1 and 2; a null field
 * is left out of the message.
 */
package com.obvovia.serialize;

/**
 * The server's answer to an AuthorizationRequest.
 */
@Entity(id = 4)
public class AuthorizationResponse {

	@Member(id = 1, type = String.class)
	private String message;

	@Member(id = 2, type = String.class)
	private String sessionId;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
