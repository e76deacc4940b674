/*
 * Lets GameRequestManager drive the library UDP client through NetworkClient, interchangeably with
 * TcpClient.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.udp.UDPClient;
import com.obvovia.np.client.udp.UDPClientConfig;
import com.talbevan.piratesfight.client.logger.Logger;

import java.net.UnknownHostException;

public class UdpClient extends UDPClient implements NetworkClient {

    /**
     * Passes on the UnknownHostException declared by the library constructor; UdpClientFactory
     * catches it and returns null.
     */
    public UdpClient(UDPClientConfig cfg) throws UnknownHostException {
        super(cfg);
    }

    @Override
    public void registerClass(Class clazz, ResponseListener listener) {
        initializeClass(clazz, listener);
    }

    @Override
    public void sendRequest(Request request) {
        super.addRequest(request);
    }

    @Override
    public void startClient() {
        // Start failures are logged and swallowed, so callers cannot tell the client failed to
        // start.
        try {
            super.start();
        } catch (Exception e) {
            Logger.error("Error start client", e);
        }
    }

    @Override
    public void stopClient() {
        super.stop();
    }

    @Override
    public TransportType getTransportType() {
        return TransportType.UDP;
    }

}
