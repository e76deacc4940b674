/*
 * Builds UDP clients with the same lazily initialized static parser scheme as the TCP factory, but
 * with its own parser instance. createUdpClient sets host, port and a UDP package length, attaches
 * the parser and registers the authorization classes. It sets an authorization request with the
 * session id and no reply listener, then routes library log messages through SkarLogSender. Unlike
 * the TCP path, it makes no initialize call on the client. Failures are logged and return null,
 * and a failed init is retried on the next call.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.np.client.udp.UDPClientConfig;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

public class UdpClientFactory {

    /**
     * Remains false after a failed init, which is why each create call checks it first.
     */
    private static boolean initialized = false;
    private static ParserManager parserManager;
    
    /**
     * Initializes the parser manager shared by the created clients
     */
    public static void init()
    {
        try
        {
            MarshalingConfig cfg = new MarshalingConfig();

            parserManager = new ParserManager(cfg);
            parserManager.initialize();

            parserManager.initializeClass(AuthorizationRequest.class);
            parserManager.initializeClass(AuthorizationResponse.class);
            parserManager.initializeClass(GameRequest.class);
            parserManager.initializeClass(GameResponse.class);

            initialized = true;
        }
        catch(Exception e)
        {
            Logger.error("Error BinaryUDPClientFactory.init", e);
        }
    }

    /**
     * @param errorListener - client errors listener
     * @return null on errors
     */
    public static UdpClient createUdpClient(
            NPErrorListener errorListener,
            String host, int port,
            String sessionId) {

        //always trying init
        if (!initialized)
            init();

        //if success inited
        if (initialized)
        {
            try
            {
                UDPClientConfig clientConfig = new UDPClientConfig();

                clientConfig.setServerHost(host);
                clientConfig.setServerPort(port);
                clientConfig.setUdpPackageLength(900);

                //create client
                UdpClient udpClient = new UdpClient(clientConfig);
                udpClient.setParserManager(parserManager);//we should set parser manager initialized above

                //setup packets
                udpClient.initializeClass(AuthorizationRequest.class, null);
                udpClient.initializeClass(AuthorizationResponse.class, null);
                
                //setup listeners
                udpClient.setErrorListener(errorListener);

                //setup auth request
                AuthorizationRequest clientRequest = new AuthorizationRequest();
                clientRequest.setSessionId(sessionId);
                // No reply listener is passed here, unlike the TCP factory's
                // AuthorizationResponseListener.
                udpClient.setAuthorizationRequest(clientRequest);

                udpClient.setLogSender(new SkarLogSender());

                return udpClient;
            }
            catch (Exception e)
            {
                Logger.trace("**************************** ERROR");
                e.printStackTrace();
                Logger.error("Error creating BinaryTCPClient", e);
            }
        }

        // Reached when init failed or client setup threw.
        return null;
    }
}
