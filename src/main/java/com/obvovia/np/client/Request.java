package com.obvovia.np.client;

/**
 * One queued message: the entity class it is written as, and the value.
 */
public class Request {

	private Class requestClass;
	private Object value;

	public Class getRequestClass() {
		return requestClass;
	}

	public void setRequestClass(Class requestClass) {
		this.requestClass = requestClass;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
