/*
 * Defines the operations GameRequestManager needs from a transport; TcpClient and UdpClient
 * implement it, so the manager can swap them at runtime.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;

public interface NetworkClient {
    
    public void registerClass(Class clazz, ResponseListener listener);
    
    public void sendRequest(Request request);
    
    public void startClient();
    
    public void stopClient();

    public TransportType getTransportType();
}
