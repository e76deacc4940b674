package com.obvovia.serialize;

/**
 * The first message on every connection: the HTTP session the server knows the player by.
 */
@Entity(id = 3)
public class AuthorizationRequest {

	@Member(id = 1, type = String.class)
	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
