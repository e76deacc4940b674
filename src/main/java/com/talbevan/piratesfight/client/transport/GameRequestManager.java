/*
 * Sends game requests through a swappable network client, stamps each new one with sequence data,
 * and keeps the latest one pending so ResendTask can retransmit it. onResponse accepts only
 * GameResponse objects whose client request index exceeds the last accepted one. It records that
 * index and the server tact for the next request, resets the retry delay and forwards the
 * response. Sending, receiving and the resend thread share the timing fields under this object's
 * monitor, while the client reference has a lock of its own. start reads the timings and the
 * client, so setTimings and setClient come first.
 */
package com.talbevan.piratesfight.client.transport;

import android.os.SystemClock;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This class manages GameRequests and GameResponses (sends, resends and receives requests) using UDP and TCP client.
 * @see UdpClient, TcpClient 
 */
public class GameRequestManager implements ResponseListener {
    
    /**
     * Guards only the client field, so swapping clients never waits on the monitor held while
     * sending or handling responses.
     */
    private final Object lock = new Object();
    
    private NetworkClient client;
    private ResponseListener responseListener;
    
    private int lastClientRequestIndex;
    private Long serverLastTact;
    
    long lastResponseTime;
    long lastSendTime;
    volatile Request pendingRequest;
    volatile boolean running;
    long retryDelay;
    
    @Override
    public void onResponse(Object object) {
        if (object instanceof GameResponse) {
            GameResponse response = (GameResponse) object;
            // Drops stale or repeated responses: with a last index of 4, a response with index 5
            // is accepted and a later copy also carrying 5 is ignored; a null index is ignored
            // too.
            if (response.getClientRequestIndex() != null && response.getClientRequestIndex() > lastClientRequestIndex) {
                //shared state is also used by sending and by RepeatedSendThread, so it is guarded by this
                synchronized (this) {
                    lastResponseTime = SystemClock.elapsedRealtime();
                    lastClientRequestIndex = response.getClientRequestIndex();
                    serverLastTact = response.getServerLastTact();
                    // Resets the backoff that ResendTask grows with each retry.
                    retryDelay = timings.getInterval();
                    responseListener.onResponse(response);
                }
            }
        } else {
            Logger.error(new Exception("Response " + object.getClass() + " is not supported"));
        }
    }
    
    public void sendRequest(Request request) {
        dispatchRequest(request, false);
    }
    
    public void dispatchRequest(final Request request, final boolean resend) {
        if (request.getValue() instanceof GameRequest) {
            synchronized (this) {
                // A fresh request gets the last accepted index plus one and becomes the pending
                // request, while a resend keeps its original stamps.
                if (!resend) {
                    GameRequest gameRequest = (GameRequest) request.getValue();
                    gameRequest.setClientRequestIndex(lastClientRequestIndex + 1);
                    gameRequest.setServerLastTact(serverLastTact);
                    gameRequest.setRequestSentTime(SystemClock.elapsedRealtime());
                    pendingRequest = request;
                }
                getClient().sendRequest(request);
            }
        } else {
            Logger.error(new Exception("Request " + request.getClass() + " is not supported"));
        }
    }
    
    public void start() {
        retryDelay = timings.getInterval();
        getClient().startClient();
        running = true;
        new Thread(new ResendTask(this), "RepeatedSendThread").start();
    }
    
    public void stop() {
        running = false;
        getClient().stopClient();
    }
    
    /**
     * Stops the old client and registers GameResponse with this manager as its listener; the new
     * client is started only if the manager is already running.
     */
    public void setClient(NetworkClient newClient) {
        synchronized (lock) {
            if (client != null) {
                client.stopClient();
            }
            newClient.registerClass(GameRequest.class, null);
            newClient.registerClass(GameResponse.class, this);
            if (running) {
                newClient.startClient();
            }
            client = newClient;
        }
    }
    
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public TransportType getTransportType() {
        return getClient().getTransportType();
    }

    private NetworkClient getClient() {
        synchronized (lock) {
            return client;
        }
    }
    
    ResendTimings timings;
    
    public void setTimings(ResendTimings timings) {
        this.timings = timings;
    }
}
