/*
 * A mutable settings bean with no validation: each setter stores its value as given and the getter
 * returns it, so zero, negative or null values are passed on to whatever reads them.
 */
package com.obvovia.np.client;

/**
 * Settings of a TCPClient. Times are in milliseconds, buffer sizes in bytes.
 */
public class NPClientConfig {

	private String host;
	private int port;
	/** 0 lets a read wait for ever. */
	private int soTimeout;
	/**
	 * Defaults to 1000 ms, one second.
	 */
	private long reconnectionPeriod = 1000;
	/**
	 * Defaults to the normal Java thread priority.
	 */
	private int threadPriority = Thread.NORM_PRIORITY;
	/**
	 * Both buffers default to 8192 bytes (8 KiB).
	 */
	private int readBufferSize = 8192;
	private int writeBufferSize = 8192;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	public long getReconnectionPeriod() {
		return reconnectionPeriod;
	}

	public void setReconnectionPeriod(long reconnectionPeriod) {
		this.reconnectionPeriod = reconnectionPeriod;
	}

	public int getThreadPriority() {
		return threadPriority;
	}

	public void setThreadPriority(int threadPriority) {
		this.threadPriority = threadPriority;
	}

	public int getReadBufferSize() {
		return readBufferSize;
	}

	public void setReadBufferSize(int readBufferSize) {
		this.readBufferSize = readBufferSize;
	}

	public int getWriteBufferSize() {
		return writeBufferSize;
	}

	public void setWriteBufferSize(int writeBufferSize) {
		this.writeBufferSize = writeBufferSize;
	}
}
