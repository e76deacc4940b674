package com.talbevan.piratesfight.client;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.transport.GameRequestManager;
import com.talbevan.piratesfight.client.transport.NetworkClient;
import com.talbevan.piratesfight.client.transport.ResendTimings;
import com.talbevan.piratesfight.client.transport.TcpClientFactory;
import com.talbevan.piratesfight.client.transport.UdpClientFactory;

/**
 * The battle screen's channel to the game server: a GameRequestManager over a TCP or a UDP client,
 * chosen by the traffic setting (ConnectionUdpTraffic: true for UDP, maximum traffic; false for
 * TCP, low traffic), at the host and ports saved on entering the battle. GameResponses go to the
 * response listener, client errors to the error listener.
 */
public class BattleConnection {

    final GameRequestManager manager = new GameRequestManager();
    final NPErrorListener errorListener;
    final String host;
    final int tcpPort;
    final int udpPort;
    final String sessionId;
    boolean udp;

    public BattleConnection(ResponseListener responseListener, NPErrorListener errorListener,
                            String host, int tcpPort, int udpPort, String sessionId, boolean udp) {
        this.errorListener = errorListener;
        this.host = host;
        this.tcpPort = tcpPort;
        this.udpPort = udpPort;
        this.sessionId = sessionId;
        this.udp = udp;
        manager.setResponseListener(responseListener);
        manager.setTimings(ResendTimings.DEFAULT);
    }

    /**
     * Opens the client of the current traffic mode and starts sending and resending. Returns false
     * when the client could not be made (the factories answer null on errors).
     */
    public boolean open() {
        NetworkClient client = createClient(udp);
        if (client == null) {
            return false;
        }
        manager.setClient(client);
        manager.start();
        return true;
    }

    /**
     * Switches to the other transport when the mode changes; the manager stops the old client and
     * keeps its request index, so the battle goes on.
     */
    public void applyTrafficMode(boolean udp) {
        if (this.udp != udp) {
            NetworkClient client = createClient(udp);
            if (client != null) {
                this.udp = udp;
                manager.setClient(client);
            }
        }
    }

    public void send(GameRequest gameRequest) {
        Request request = new Request();
        request.setRequestClass(GameRequest.class);
        request.setValue(gameRequest);
        manager.sendRequest(request);
    }

    public void close() {
        manager.stop();
    }

    public boolean isUdp() {
        return udp;
    }

    private NetworkClient createClient(boolean udp) {
        if (udp) {
            return UdpClientFactory.createUdpClient(errorListener, host, udpPort, sessionId);
        }
        return TcpClientFactory.createTcpClient(errorListener, host, tcpPort, sessionId);
    }
}
