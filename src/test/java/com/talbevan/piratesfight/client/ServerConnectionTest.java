package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Robolectric creates a plain Application in place of the manifest's application class, so the
 * connection is tested without the app's own start-up.
 */
@RunWith(HostTestRunner.class)
@Config(application = Application.class)
public class ServerConnectionTest {

    /** Waits for the one answer a request gets. */
    static class Answer implements ServerResponseListener<Object> {
        /**
         * A count of one means the first callback releases await. A second callback would only
         * overwrite a field. The latch also makes the listener's writes, made on the connection's
         * thread, visible to the test thread after await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object response;
        ErrorResponse error;

        public void onResponse(Object response) {
            this.response = response;
            done.countDown();
        }

        public void onError(ErrorResponse error) {
            this.error = error;
            done.countDown();
        }
    }

    private GameServer server;
    private ServerConnection connection;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        // answers with the ErrorResponse it was sent, so a value travels both ways
        server.handle("/test/echo", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                exchange.reply(exchange.read(ErrorResponse.class));
            }
        });
        connection = new ServerConnection();
    }

    @After
    public void tearDown() {
        // Stopping the connection after each test keeps a connection from one test out of the
        // next.
        connection.stop();
    }

    /**
     * A null body and a null class are passed where a test expects an error answer and has no
     * typed result to read.
     */
    private Answer send(String url, Object body, Class responseClass) throws InterruptedException {
        Answer answer = new Answer();
        connection.enqueue(new ServerRequest(url, body, responseClass, answer));
        // await returns false after 30 seconds, so a callback that never comes fails the test
        // instead of hanging it.
        assertTrue(answer.done.await(30, TimeUnit.SECONDS));
        return answer;
    }

    private Answer echo(String scheme, String message) throws InterruptedException {
        ErrorResponse body = new ErrorResponse();
        // Both the type and the message are set, so the echo shows whether an enum field and a
        // string field survive the trip.
        body.setErrorType(ErrorType.INNER_ERROR);
        body.setMessage(message);
        // Only the scheme changes between the http and https tests; the host and handler stay the
        // same.
        Answer answer = send(scheme + "://" + server.getHost() + "/test/echo", body, ErrorResponse.class);
        assertNull(answer.error);
        return answer;
    }

    @Test
    public void xmlBodyReachesServerAndTypedAnswerReachesListener() throws Exception {
        assertTrue(ServerConnection.getBaseUrl().endsWith(server.getHost()));
        ErrorResponse answer = (ErrorResponse) echo("http", "over http").response;
        assertEquals(ErrorType.INNER_ERROR, answer.getErrorType());
        assertEquals("over http", answer.getMessage());
    }

    @Test
    public void httpsCarriesTheSame() throws Exception {
        assertEquals("over https", ((ErrorResponse) echo("https", "over https").response).getMessage());
    }

    @Test
    public void errorAnswerReachesOnErrorWithItsType() throws Exception {
        Answer answer = send(ServerConnection.testErrorUrl, null, null);
        assertNull(answer.response);
        assertEquals(ErrorType.INNER_ERROR, answer.error.getErrorType());
        assertEquals("test error", answer.error.getMessage());
    }

    @Test
    public void missingResourceGivesResourceNotAvailable() throws Exception {
        // An unknown path under /service must map to RESOURCE_NOT_AVAILABLE, not to a generic
        // error.
        Answer answer = send(ServerConnection.getBaseUrl() + "/service/no-such-service", null, null);
        assertEquals(ErrorType.RESOURCE_NOT_AVAILABLE, answer.error.getErrorType());
    }

    @Test
    public void closedPortGivesConnectionRefused() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening on it, so the request is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Answer answer = send("http://127.0.0.1:" + port + "/service/test", null, null);
        assertEquals(ErrorType.CONNECTION_REFUSED, answer.error.getErrorType());
    }

    @Test
    public void sessionCookieFromOneAnswerGoesWithTheNext() throws Exception {
        // No session exists before the first exchange.
        assertNull(connection.getSessionId());
        echo("http", "first");
        String session = connection.getSessionId();
        assertNotNull(session);
        // a server that did not get the cookie would open a new session and set another one
        echo("http", "second");
        assertEquals(session, connection.getSessionId());
    }

    @Test
    public void savedSessionFromHttpsGoesWithHttp() throws Exception {
        echo("https", "sign in");
        String session = connection.getSessionId();
        // The session is saved after the https exchange. If the following http echo gives the same
        // id, the saved cookie was sent over http.
        connection.saveSession();
        echo("http", "after sign in");
        assertEquals(session, connection.getSessionId());
    }

    @Test
    public void saxReaderFillsLocalNames() throws Exception {
        final List<String> names = new ArrayList<String>();
        // xmlReader is package-visible, so its content handler can be swapped for one that records
        // the names.
        connection.xmlReader.setContentHandler(new DefaultHandler() {
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                names.add(localName);
            }
        });
        connection.xmlReader.parse(new InputSource(new StringReader("<auth-response><ship id=\"1\"/></auth-response>")));
        // SAX fills localName only when the reader does namespace processing, so empty names here
        // would show a reader set up without it.
        assertEquals("[auth-response, ship]", names.toString());
    }
}
