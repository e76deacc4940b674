/*
 * Forwards each network library log message to Logger.error with SKAR|NP as the second argument;
 * UdpClientFactory installs it.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.util.LogSender;
import com.talbevan.piratesfight.client.logger.Logger;

final class SkarLogSender implements LogSender {

    @Override
    public void log(String message) {
        Logger.error(message, "SKAR|NP");
    }
}
