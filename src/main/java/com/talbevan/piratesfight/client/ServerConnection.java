/*
 * Runs one background thread that sends queued HTTP POST requests to the game server one at a time
 * and reports each outcome to the request's listener. Callers hand requests to enqueue. The loop
 * in run drains the queue and, when it is idle with keep-alive switched on, posts a keep-alive
 * request. sendRequest builds the POST from a file upload or an XML-serialized object, picks a
 * reader for a 200 reply by the expected response class, and turns other statuses and exceptions
 * into ErrorResponse objects. Session state lives in the HTTP client's cookie store as a
 * JSESSIONID cookie for the server host.
 */
package com.talbevan.piratesfight.client;

import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.xml.AuthResponseHandler;
import com.talbevan.piratesfight.client.xml.ClientDataXmlParser;
import com.talbevan.piratesfight.client.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.simpleframework.xml.core.ElementException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.NodeException;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ServerConnection implements Runnable {

    /**
     * All URLs are static and built once, when the class loads, so the server.host system property
     * must be set before then; later changes to the property never reach these fields. If the
     * property includes a port, extractHost strips it when cookie domains are matched.
     */
    private static String host = System.getProperty("server.host", "game.example");
    private static String baseUrl = "http://" + host;
    public static final String testUrl = baseUrl + "/service/test";
    public static final String testErrorUrl = baseUrl + "/service/test-error";
    /**
     * The auth, logout, default-data and password-reminder URLs start from this HTTPS base. They
     * are the only non-final URL fields, and updateUrlScheme rebuilds them.
     */
    private static String secureBaseUrl = "https://" + host;
    public static String authUrl = secureBaseUrl + "/service/auth";
    public static String logoutUrl = secureBaseUrl + "/service/logout-service";
    public static final String clientDataUrl = baseUrl + "/service/client-data";
    public static final String avatarUrl = baseUrl + "/service/avatar";
    public static final String resourceUrl = baseUrl + "/service/resource";
    public static final String resourceListsUrl = baseUrl + "/service/resource-lists";
    public static final String enterChatUrl = baseUrl + "/service/enter-chat";
    public static final String chatUrl = baseUrl + "/service/chat";
    public static final String asyncChatUrl = baseUrl + "/servlet/asyncchat";
    public static final String leaveChatUrl = baseUrl + "/service/leave-chat";
    public static final String gameUrl = baseUrl + "/servlet/game";
    public static final String enterGameUrl = baseUrl + "/service/enter-game";
    public static final String leaveGameUrl = baseUrl + "/service/leave-game";
    public static final String locationListUrl = baseUrl + "/service/location-list";
    public static final String locationPlayerListUrl = baseUrl + "/service/location-player-list";
    public static final String autoFightUrl = baseUrl + "/service/auto-fight";
    public static final String avatarImageUrl = baseUrl + "/avatar";
    public static String changeDefaultDataUrl = secureBaseUrl + "/service/change-default-data";
    public static final String goodItemUrl = baseUrl + "/service/good-item";
    public static final String clientProfileUrl = baseUrl + "/service/client-profile";
    public static final String banClientUrl = baseUrl + "/service/ban-client";
    public static final String clientQuestsUrl = baseUrl + "/service/\u0441lient-quests";
    public static final String messageSendUrl = baseUrl + "/service/message-send";
    public static final String messagesContainerUrl = baseUrl + "/service/messages-container";
    public static final String messageCenterUrl = baseUrl + "/service/mc";
    public static final String friendsContainerUrl = baseUrl + "/service/friends-container-service";
    public static final String bankUrl = baseUrl + "/service/bank-service";
    public static final String bankSmsUrl = baseUrl + "/service/bank-sms-service";
    public static final String bankCommerceUrl = baseUrl + "/service/bank-commerce-service";
    public static final String bankWebmoneyUrl = baseUrl + "/service/bank-webmoney-service";
    public static final String qiwiUrl = baseUrl + "/service/qiwi-service";
    public static final String googleCheckoutUrl = baseUrl + "/service/google-checkout-service";
    public static final String chipUrl = baseUrl + "/service/chip-service";
    public static final String sublocationUrl = baseUrl + "/service/sublocation-service";
    public static final String keepAliveUrl = baseUrl + "/service/keep-alive";

    public static String remindPasswordUrl = secureBaseUrl + "/service/remind-password";
    public static final String playUrl = baseUrl + "/service/play-service";
    public static final String shipToDefaultUrl = baseUrl + "/service/ship-to-default";
    public static final String shipBuyNewPlaceUrl = baseUrl + "/service/ship-buy-new-place";
    public static final String shipRepairUrl = baseUrl + "/service/ship-repair";
    public static final String shipBlockUrl = baseUrl + "/service/ship-block";
    public static final String setFlagUrl = baseUrl + "/service/setflag";
    public static final String supportUrl = baseUrl + "/service/support";
    public static final String feedbackUrl = baseUrl + "/service/feedback";
    public static final String supportSendUrl = baseUrl + "/service/support-send";
    public static final String ratingUrl = baseUrl + "/service/rating-service";
    public static final String gameStatisticUrl = baseUrl + "/service/game-statistic";
    public static final String errorLogUrl = baseUrl + "/service/error-log";
    public static final String forumUserActionsUrl = baseUrl + "/forum-rest/user/actions";
    public static final String forumPartsUrl = baseUrl + "/forum-rest/part/parts";
    public static final String forumThemesUrl = baseUrl + "/forum-rest/theme/themes";
    public static final String forumThemeCreateUrl = baseUrl + "/forum-rest/theme/create";
    public static final String forumPostsUrl = baseUrl + "/forum-rest/post/posts";
    public static final String forumPostCreateUrl = baseUrl + "/forum-rest/post/create";
    public static final String forumThemeChangeStateUrl = baseUrl + "/forum-rest/theme/change-state";
    public static final String forumPostBanUrl = baseUrl + "/forum-rest/post/ban";
    public static final String forumFaqItemsUrl = baseUrl + "/forum-rest/faq/items";
    public static final String inviteListUrl = baseUrl + "/service/invite-list";
    public static final String sendInviteUrl = baseUrl + "/service/send-invite";
    public static final String createFleetUrl = baseUrl + "/service/create-fleet";
    public static final String acceptInviteUrl = baseUrl + "/service/accept-invite";
    public static final String removeInviteUrl = baseUrl + "/service/remove-invite";
    public static final String fleetActionUrl = baseUrl + "/service/fleet-action";
    public static final String asyncFleetUrl = baseUrl + "/servlet/asyncfleet";
    public static final String progressActionUrl = baseUrl + "/service/progress-action";
    public static final String geoIpUrl = baseUrl + "/service/geo-ip";
    public static final String ignoreUrl = baseUrl + "/service/ignore";
    public static final String questTemplateUrl = baseUrl + "/service/quest-template";

    /**
     * execute is called only from sendRequest, and sendRequest runs only on the worker thread, so
     * requests never overlap on this client.
     */
    private DefaultHttpClient httpClient = new DefaultHttpClient();
    /**
     * Reused for every request body and reset before each serialization, so bytes from one request
     * never carry into the next. Sharing works because only the worker thread serializes.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * A raw list of ServerRequest objects in FIFO order. Its own monitor guards every add and
     * remove, and it is also the object enqueue notifies to wake the worker.
     */
    private final List queue = new LinkedList();
    private boolean running = false;
    private boolean logErrors = true;
    private long lastRequestTime = 0;
    private boolean keepAliveEnabled = false;
    /**
     * The idle time in milliseconds before a keep-alive is sent. It is checked only after each
     * wait of up to one second, so the real gap can run about a second longer.
     */
    private long keepAliveInterval = 30000;
    /**
     * A scratch buffer shared by readFully calls. 4096 bytes is only the chunk size per read, not
     * a limit on reply length.
     */
    byte[] readBuffer = new byte[4096];

    /**
     * Object serialization manager
     */
    private ParserManager parserManager;
    /**
     * Built once and resent for every keep-alive. It has no body and no response class, so
     * sendRequest passes the raw reply bytes to its ClientCallback.
     */
    private ServerRequest keepAliveRequest;
    private Persister persister;

    /**
     * SAX reader for auth and client data responses
     */
    protected XMLReader xmlReader;
    private Thread thread;
    /**
     * Set instead of thrown when serializer setup fails, so construction still completes and the
     * worker still starts. Callers read it through getInitError and reset it with clearInitError.
     */
    private Throwable initError;
    private Throwable xmlReaderError;

    public ServerConnection() {
        try {
            // Registering GameRequest and GameResponse here is what lets sendRequest fetch the
            // binary parser for GameResponse. The catch takes any Throwable, so even errors are
            // recorded rather than propagated.
            MarshalingConfig config = new MarshalingConfig();
            parserManager = new ParserManager(config);
            parserManager.initialize();
            parserManager.initializeClass(GameRequest.class);
            parserManager.initializeClass(GameResponse.class);
        } catch (Throwable e) {
            initError = e;
        }
        // The keep-alive request is created outside the try, so it exists even when serializer
        // setup failed.
        keepAliveRequest = new ServerRequest(keepAliveUrl, new ClientCallback(this));
        persister = new Persister();

        // The connect and read timeouts are both 60000 ms. A read that stalls longer surfaces as
        // SocketTimeoutException in sendRequest.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
        // Turning off the stale-connection check and Expect: 100-continue saves a probe or a round
        // trip per POST. TCP_NODELAY sends small bodies without batching delay.
        httpClient.getParams().setParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false);
        httpClient.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);
        httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        // Removing the parameter means no User-Agent header is added from the client parameters.
        httpClient.getParams().removeParameter(CoreProtocolPNames.USER_AGENT);
        httpClient.addResponseInterceptor(new ServerResponseInterceptor(this));
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // A namespace-aware SAX reader is created once and reused for auth and client-data
            // replies. External general and parameter entities are switched off. A parser that
            // rejects these features is kept as it is.
            parserFactory.setNamespaceAware(true);
            SAXParser parser = parserFactory.newSAXParser();
            xmlReader = parser.getXMLReader();
            try {
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // the parser does not support these features
            }
        } catch (Exception e) {
            // On failure xmlReader stays null, and the cause can be read through
            // getXmlReaderError.
            xmlReaderError = e;
        }

        // The worker starts last, after the client and the parsers are configured. As a daemon
        // thread it does not keep the process alive on its own.
        running = true;
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Replaces the client's cookie store, so cookies already held there, such as a JSESSIONID, go
     * out with later requests.
     */
    public ServerConnection(CookieStore cookieStore) {
        this();
        httpClient.setCookieStore(cookieStore);
    }

    /**
     * Clears the secure flag on secure cookies, so a session cookie received over the HTTPS URLs
     * is also sent to the plain HTTP base URL. Cookies of other Cookie classes keep their flag.
     */
    public void saveSession() {
        for (Cookie cookie : httpClient.getCookieStore().getCookies()) {
            if (cookie.isSecure() && cookie instanceof BasicClientCookie) {
                BasicClientCookie c = (BasicClientCookie)cookie;
                c.setSecure(false);
            }
        }
    }

    /**
     * Looks for a JSESSIONID cookie whose domain equals the configured host with any port removed.
     * It returns null when none matches, and run uses that to skip keep-alive.
     */
    public String getSessionId() {
        for (Cookie cookie : httpClient.getCookieStore().getCookies()) {
            if ("JSESSIONID".equals(cookie.getName()) && extractHost(host).equals(cookie.getDomain())) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public static String extractHost(String url) {
        if (url.contains("://")) {
            url = url.substring(url.indexOf("://") + 3);
        }
        if (url.contains(":")) {
            url = url.substring(0, url.lastIndexOf(":"));
        }
        if (url.contains("/")) {
            url = url.substring(0, url.indexOf("/"));
        }
        return url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Updates the value of the first JSESSIONID cookie for the URL's host. If there is none, it
     * adds one with path / and the secure flag off, so the cookie is sent to every path over both
     * http and https.
     */
    public void setSessionCookie(String url, String sessionId) {
        String domain = extractHost(url);
        boolean set = false;
        for (Cookie cookie : httpClient.getCookieStore().getCookies()) {
            if ("JSESSIONID".equals(cookie.getName()) && cookie.getDomain().equals(domain)) {
                BasicClientCookie c = (BasicClientCookie)cookie;
                c.setValue(sessionId);
                set = true;
                break;
            }
        }
        if (!set) {
            BasicClientCookie c = new BasicClientCookie("JSESSIONID", sessionId);
            c.setDomain(domain);
            c.setPath("/");
            c.setSecure(false);
            httpClient.getCookieStore().addCookie(c);
        }
    }

    public void setSessionId(String sessionId) {
        setSessionCookie(host, sessionId);
    }

    /**
     * Clearing running ends the loop at its next check. The interrupt breaks a pending queue wait,
     * which surfaces as InterruptedException and is logged if logging is on. Requests still in the
     * queue are not sent.
     */
    public void stop() {
        running = false;
        thread.interrupt();
    }

    @Override
    public void run() {
        try {
            while (running) {
                // Waits up to one second, or until enqueue notifies, then drains everything
                // queued. The lock is held only for the wait and for each remove, so enqueue is
                // never blocked while a request is on the network.
                synchronized (queue) {
                    queue.wait(1000);
                }
                while (running && !queue.isEmpty()) {
                    ServerRequest request;
                    synchronized (queue) {
                        request = (ServerRequest) queue.remove(0);
                    }
                    // Requests go out one at a time in arrival order, so a slow reply delays
                    // everything queued behind it.
                    sendRequest(request);
                }
                // For example, with the default 30000 ms interval and the last send at time T, the
                // first loop pass after T + 30000 sends a keep-alive. That send moves
                // lastRequestTime forward, so an idle session is pinged about every 30 seconds.
                if (keepAliveEnabled && lastRequestTime + keepAliveInterval < System.currentTimeMillis()) {
                    // No JSESSIONID for the host means there is no session to keep alive.
                    if (getSessionId() != null) {
                        sendRequest(keepAliveRequest);
                    }
                }
            }
        } catch (InterruptedException e) {
            if (logErrors) {
                Logger.error("Loop interrupted", e, false);
            }
        }
    }

    /**
     * Callable from any thread. notifyAll wakes the worker at once instead of after its one-second
     * wait.
     */
    public void enqueue(ServerRequest request) {
        synchronized (queue) {
            queue.add(request);
            queue.notifyAll();
        }
    }

    /**
     * Exceptions from reading the upload, serializing, sending or parsing end as an onError call
     * on the listener rather than reaching the loop in run.
     */
    private void sendRequest(ServerRequest request) {
        // Stamped before sending, so even a failed attempt restarts the keep-alive timer.
        lastRequestTime = System.currentTimeMillis();
        try {
            HttpPost httpPost = new HttpPost(request.url);
            // For a file upload, the whole file is read into memory and sent as a multipart part
            // named data, under the file's own name. The ServerRequest constructors never set both
            // contentPath and body.
            if (request.contentPath != null) {
                File file = new File(request.contentPath);
                int size = (int) file.length();
                byte[] bytes = new byte[size];
                FileInputStream fis = new FileInputStream(file);
                try {
                    fis.read(bytes);
                } finally {
                    fis.close();
                }
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                entity.addPart("data", new ByteArrayBody(bytes, "application/octet-stream", file.getName()));
                httpPost.setEntity(entity);
            }
            // The body is serialized by the Simple XML Persister into the reused buffer and posted
            // as application/xml. Accept-Encoding gzip asks the server to compress the reply.
            if (request.body != null) {
                httpPost.addHeader("Content-Type", "application/xml");
                httpPost.addHeader("Accept-Encoding", "gzip");
                buffer.reset();
                persister.write(request.body, buffer);
                httpPost.setEntity(new ByteArrayEntity(buffer.toByteArray()));
            }
            HttpResponse response = httpClient.execute(httpPost);

            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            try {
                // Only status 200 counts as success. GameResponse replies go through the binary
                // parser, AuthResponse and ClientDataResponse go through the shared SAX reader
                // with their own handlers, and any other class goes through the Persister.
                if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                    if (request.responseClass != null) {
                        Object response_ = null;
                        if (GameResponse.class == request.responseClass) {
                            DataInputStream dis = new DataInputStream(content);
                            try {
                                // Reflection failures from the binary parser are rethrown as
                                // IOException, so they reach the generic catch below and become an
                                // onError call.
                                response_ = parserManager.getParser(GameResponse.class).read(dis, null);
                                dis.close();
                            } catch (InvocationTargetException e) {
                                throw new IOException("Error reading game response", e);
                            } catch (IllegalAccessException e) {
                                throw new IOException("Error reading game response", e);
                            } catch (InstantiationException e) {
                                throw new IOException("Error reading game response", e);
                            }
                        } else if (AuthResponse.class == request.responseClass) {
                            AuthResponseHandler authHandler = new AuthResponseHandler();
                            // The shared reader keeps whichever handler was set last, so a fresh
                            // handler is set before each parse.
                            xmlReader.setContentHandler(authHandler);
                            xmlReader.parse(new InputSource(content));
                            response_ = authHandler.getAuthResponse();
                        } else if (ClientDataResponse.class == request.responseClass) {
                            ClientDataXmlParser cdHandler = new ClientDataXmlParser();
                            xmlReader.setContentHandler(cdHandler);
                            xmlReader.parse(new InputSource(content));
                            response_ = cdHandler.getClientDataResponse();
                        } else {
                            response_ = persister.read(request.responseClass, content);
                        }
                        if (request.listener != null) {
                            request.listener.onResponse(response_);
                        }
                    } else {
                        // With no response class, a StreamResponseListener gets the open stream
                        // and must finish reading it inside handleStream, because the finally
                        // block closes it right after. Other listeners get the whole body as a
                        // byte array, which is what ClientCallback expects.
                        if (request.listener instanceof StreamResponseListener) {
                            ((StreamResponseListener) request.listener).handleStream(content);
                        } else if (request.listener != null) {
                            request.listener.onResponse(readFully(content));
                        }
                    }
                } else {
                    // A 404 body is not parsed; its raw text becomes the message, with type
                    // RESOURCE_NOT_AVAILABLE. Every other non-200 status is parsed as an
                    // ErrorResponse XML document, and a failure there falls into the catches
                    // below.
                    if (404 == response.getStatusLine().getStatusCode()) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setErrorType(ErrorType.RESOURCE_NOT_AVAILABLE);
                        errorResponse.setMessage(new String(readFully(content)));
                        if (request.listener != null) {
                            request.listener.onError(errorResponse);
                        }
                    } else if (request.listener != null) {
                        request.listener.onError((ErrorResponse) persister.read(ErrorResponse.class, content));
                    }
                }
            } catch (ElementException e) {
                // The message built below holds only the bytes the parser had not yet consumed
                // from the stream, not the full body.
                if (logErrors) {
                    Logger.error("Element exception " + request.url + " " + e.getLocalizedMessage(), e, false);
                }
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.setMessage (new String(readFully(content)));
                if (request.listener != null) {
                    request.listener.onError(errorResponse);
                }
            } finally {
                // Closing the stream and consuming the entity releases the connection for the next
                // request. This runs on success and on every failure after the response arrived.
                try {
                    content.close();
                } catch (IOException e) {
                    if (logErrors) {
                        Logger.error("Error closing input stream", e, false);
                    }
                }
                entity.consumeContent();
            }
        } catch (SocketTimeoutException e) {
            if (logErrors) {
                Logger.error("Socket timeout exception " + request.url + " " + e.getLocalizedMessage(), e, false);
            }
            ErrorResponse error = new ErrorResponse();
            error.setMessage("socket timeout exception");
            if (request.listener != null) {
                request.listener.onError(error);
            }
        } catch (Exception e) {
            if (logErrors) {
                Logger.error("Error sending " + request.url, e, false);
            }
            ErrorResponse error = new ErrorResponse();
            error.setMessage(e.toString());
            // Refused or timed-out connects and Simple XML NodeException both map to
            // CONNECTION_REFUSED. Any other exception leaves the type unset and carries only the
            // exception text.
            if (e instanceof ConnectException || e instanceof ConnectTimeoutException) {
                error.setErrorType(ErrorType.CONNECTION_REFUSED);
            }
            if (e instanceof NodeException) {
                error.setErrorType(ErrorType.CONNECTION_REFUSED);
            }
            if (request.listener != null) {
                request.listener.onError(error);
            }
        }
    }

    /**
     * Reads until read returns zero or less and returns every byte read. An empty body yields an
     * empty array.
     */
    private byte[] readFully(InputStream content) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len;
        while ((len = content.read(readBuffer)) > 0) {
            baos.write(readBuffer, 0, len);
        }
        byte[] bytes = baos.toByteArray();
        baos.close();
        return bytes;
    }

    public CookieStore getCookieStore() {
        return httpClient.getCookieStore();
    }

    public void setLogErrors(boolean logErrors) {
        this.logErrors = logErrors;
    }

    public void setKeepAliveEnabled(boolean enableKeepAlive) {
        this.keepAliveEnabled = enableKeepAlive;
    }

    public Throwable getInitError() {
        return initError;
    }

    public Throwable getXmlReaderError() {
        return xmlReaderError;
    }

    public void clearInitError() {
        initError = null;
    }

    public void clearXmlReaderError() {
        xmlReaderError = null;
    }

    /**
     * Switches the four static login-related URLs between https and http on the same host. The
     * fields are static, so the change applies to every ServerConnection.
     */
    private void updateUrlScheme(boolean secure) {
        if (secure) {
            secureBaseUrl = "https://" + host;

            authUrl = secureBaseUrl + "/service/auth";
            logoutUrl = secureBaseUrl + "/service/logout-service";
            changeDefaultDataUrl = secureBaseUrl + "/service/change-default-data";
            remindPasswordUrl = secureBaseUrl + "/service/remind-password";
        } else {
            secureBaseUrl = "http://" + host;

            authUrl = secureBaseUrl + "/service/auth";
            logoutUrl = secureBaseUrl + "/service/logout-service";
            changeDefaultDataUrl = secureBaseUrl + "/service/change-default-data";
            remindPasswordUrl = secureBaseUrl + "/service/remind-password";
        }
    }
}
