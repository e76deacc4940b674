package com.obvovia.serialize;

/**
 * Settings of a ParserManager: the character set of the String values on the wire.
 */
public class MarshalingConfig {

	private String charset = "UTF-8";

	public MarshalingConfig() {
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
}
