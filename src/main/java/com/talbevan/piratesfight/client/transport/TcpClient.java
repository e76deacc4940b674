/*
 * Lets GameRequestManager drive the library TCP client through NetworkClient, the same way it
 * drives UdpClient.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.NPClientConfig;
import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.TCPClient;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * Adapts TCPClient to NetworkClient; every call passes straight through to the library.
 */
public class TcpClient extends TCPClient implements NetworkClient {

    public TcpClient(NPClientConfig cfg) {
        super(cfg);
    }

    @Override
    public void registerClass(Class clazz, ResponseListener listener) {
        // Registers a packet class together with the listener that gets its decoded objects;
        // GameRequestManager passes null for its request class.
        initializeClass(clazz, listener);
    }

    @Override
    public void sendRequest(Request request) {
        super.addRequest(request);
    }

    @Override
    public void startClient() {
        // Connection failures are logged and swallowed, so callers get no signal that the connect
        // failed.
        try {
            super.connect();
        } catch (Exception e) {
            Logger.error("Error start client", e);
        }
    }

    @Override
    public void stopClient() {
        super.disconnect();
    }

    @Override
    public TransportType getTransportType() {
        return TransportType.TCP;
    }

}
