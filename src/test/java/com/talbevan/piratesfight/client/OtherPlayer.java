package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertTrue;

import com.talbevan.host.GameServer;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.warships.R;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.impl.client.BasicCookieStore;
import org.robolectric.RuntimeEnvironment;

/**
 * For the social tests: another player of the stand-in game server, a new account signed in on its
 * own connection and cookies, which asks the server what its client would ask.
 */
public final class OtherPlayer {

    public final String login;
    public final long id;
    private final ServerConnection connection;

    private OtherPlayer(ServerConnection connection, AuthResponse auth) {
        this.connection = connection;
        this.login = auth.getLogin();
        this.id = auth.getUserID();
    }

    /** A new account, signed in as Play signs one in (AUTO_LOGIN). */
    public static OtherPlayer signIn() throws Exception {
        GameServer.start();
        ServerConnection connection = new ServerConnection(new BasicCookieStore());
        AuthRequest auth = new AuthRequest();
        auth.setAuthType(AuthType.AUTO_LOGIN);
        auth.setVersion(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.version));
        OtherPlayer player = new OtherPlayer(connection, ask(connection, ServerConnection.authUrl, auth, AuthResponse.class));
        // the session cookie, set over https, goes with the http requests too, as the start screen keeps it
        connection.saveSession();
        return player;
    }

    /** Sends the request to that URL and waits for its answer. */
    public <T> T ask(String url, Object request, Class<T> type) throws Exception {
        return ask(connection, url, request, type);
    }

    private static <T> T ask(ServerConnection connection, String url, Object request, Class<T> type) throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        connection.enqueue(new ServerRequest(url, request, type, new ServerResponseListener<Object>() {
            public void onResponse(Object response) {
                answer.set(response);
            }

            public void onError(ErrorResponse error) {
                answer.set(new AssertionError(error.getMessage()));
            }
        }));
        for (long end = System.currentTimeMillis() + 60000; answer.get() == null; Thread.sleep(10)) {
            assertTrue("no answer", System.currentTimeMillis() < end);
        }
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        return type.cast(answer.get());
    }
}
