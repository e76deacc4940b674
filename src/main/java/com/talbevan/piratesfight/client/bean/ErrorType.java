package com.talbevan.piratesfight.client.bean;

/**
 * Why a request failed. The connection sets CONNECTION_REFUSED when the server cannot be reached
 * and RESOURCE_NOT_AVAILABLE on a 404; the server sends INNER_ERROR with its other non-200 answers.
 */
public enum ErrorType {
	CONNECTION_REFUSED,
	RESOURCE_NOT_AVAILABLE,
	INNER_ERROR
}
