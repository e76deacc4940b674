/*
 * Builds configured TCP clients, all sharing one static parser manager that knows the
 * authorization and game packet classes. createTcpClient runs init lazily until it succeeds, then
 * sets host, port and socket options and attaches the shared parser before initializing the
 * client. It then registers the two authorization classes and installs an authorization request
 * carrying the session id, whose reply is only traced. Game packet classes are registered on the
 * client later, through NetworkClient.registerClass from GameRequestManager.setClient. Any failure
 * is logged and yields null.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.NPClientConfig;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

public class TcpClientFactory {

    /**
     * Stays false after a failed init, so the next createTcpClient call retries it.
     */
    private static boolean initialized = false;
    private static ParserManager parserManager;

    /**
     * Initializes the parser manager shared by the created clients
     */
    public static void init() {
        try {
            MarshalingConfig cfg = new MarshalingConfig();

            // Each factory builds its own parser manager; the UDP factory does not share this one.
            parserManager = new ParserManager(cfg);
            parserManager.initialize();

            parserManager.initializeClass(AuthorizationRequest.class);
            parserManager.initializeClass(AuthorizationResponse.class);
            parserManager.initializeClass(GameRequest.class);
            parserManager.initializeClass(GameResponse.class);

            initialized = true;
        } catch (Exception e) {
            Logger.error("Error BinaryTCPClientFactory.init", e);
        }
    }

    /**
     * @return null on errors
     */
    public static TcpClient createTcpClient(NPErrorListener errorListener, String host, int port, String sessionId) {

        //always trying init
        if (!initialized) {
            init();
        }

        //if success inited
        if (initialized) {
            try {
                //create client config
                NPClientConfig clientConfig = new NPClientConfig();
                clientConfig.setHost(host);
                clientConfig.setPort(port);
                clientConfig.setReconnectionPeriod(1000);
                clientConfig.setSoTimeout(10000);//10 sec idle timeout

                //create client
                TcpClient tcpClient = new TcpClient(clientConfig);
                tcpClient.setParserManager(parserManager);//we should set parser manager initialized above
                tcpClient.initialize();

                //setup packet classes
                tcpClient.initializeClass(AuthorizationRequest.class, null);
                tcpClient.initializeClass(AuthorizationResponse.class, null);

                //setup listeners
                tcpClient.setErrorListener(errorListener);

                //setup auth request
                AuthorizationRequest ereq = new AuthorizationRequest();
                ereq.setSessionId(sessionId);
                // The reply to this request goes to AuthorizationResponseListener, which only
                // traces its message and session id.
                tcpClient.setAuthorizationRequest(ereq, new AuthorizationResponseListener());

                return tcpClient;
            } catch (Exception e) {
                Logger.trace("**************************** ERROR");
                e.printStackTrace();
                Logger.error("Error creating BinaryTCPClient", e);
            }
        }

        // Reached when init failed or building the client threw.
        return null;
    }
}
