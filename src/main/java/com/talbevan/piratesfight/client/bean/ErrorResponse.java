package com.talbevan.piratesfight.client.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The body of a non-200 answer, and what ServerConnection hands to onError when a request fails.
 * Both fields are optional: a failure found on the client may carry only a message.
 */
@Root(name = "error-response")
public class ErrorResponse {
	@Attribute(name = "type", required = false)
	protected ErrorType errorType;

	@Element(name = "message", required = false)
	protected String message;

	public ErrorType getErrorType() {
		return errorType;
	}

	public void setErrorType(ErrorType errorType) {
		this.errorType = errorType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
