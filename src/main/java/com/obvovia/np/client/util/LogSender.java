package com.obvovia.np.client.util;

/**
 * Where a client sends its log lines.
 */
public interface LogSender {

	void log(String message);
}
