package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.TestResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.simpleframework.xml.core.Persister;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the game's server, which is outside the project. One in-process server on a free
 * loopback port speaks HTTP and HTTPS, told apart by each connection's first byte (a TLS handshake
 * starts with 22). Its key is the one in javax.net.ssl.trustStore, which the build makes with keytool
 * and the run trusts. Like a servlet container it keeps sessions by the JSESSIONID cookie, opening one
 * for a request that brings no known cookie, and keeps each connection open for the next request.
 * Answers are simple-xml, gzipped when the request accepts it; a path without a handler answers 404,
 * a failed handler 500 with an ErrorResponse. Each service adds its URLs' handlers with handle();
 * a handler for a path that ends in "/" answers every path below it.
 */
public final class GameServer {

    /** Answers one URL path. */
    public interface Handler {
        void handle(Exchange exchange) throws Exception;
    }

    private static GameServer instance;

    private final ServerSocket serverSocket;
    private final SSLSocketFactory tlsFactory;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Set<String> sessions = new HashSet<String>();
    final Persister persister = new Persister();
    private AccountService accounts;
    private GameEntryService games;

    /** Starts the one server, once, and points server.host at it. */
    public static synchronized GameServer start() throws Exception {
        if (instance == null) {
            instance = new GameServer();
            System.setProperty("server.host", instance.getHost());
        }
        return instance;
    }

    /**
     * Starts the server, or else makes it forget what its services hold (accounts, sessions ...), as
     * one started anew on its port. HostTestRunner calls it as each test class begins, so that
     * server.host names it before any test loads ServerConnection, whose URLs keep the first host.
     */
    public static synchronized void fresh() throws Exception {
        if (instance == null) {
            start();
        } else {
            instance.open();
        }
    }

    private GameServer() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        FileInputStream in = new FileInputStream(path);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        // the JDK's TLS, which takes over a socket whose first byte is read: robolectric.properties turns Conscrypt off
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        tlsFactory = context.getSocketFactory();
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        open();
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "game-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Registers every service's handlers, each service with its state empty. */
    private synchronized void open() throws Exception {
        handlers.clear();
        sessions.clear();
        handle("/service/test", new Handler() {
            public void handle(Exchange exchange) {
                exchange.reply(new TestResponse());
            }
        });
        handle("/service/test-error", new Handler() {
            public void handle(Exchange exchange) {
                exchange.fail(ErrorType.INNER_ERROR, "test error");
            }
        });
        handle("/service/keep-alive", new Handler() {
            public void handle(Exchange exchange) {
                exchange.reply(null);
            }
        });
        new ResourceService(this);
        accounts = new AccountService(this);

        games = new GameEntryService(this, accounts, "http://" + getHost());
        new FleetService(this, accounts);
        new ForumService(this, accounts);
        new ProfileService(this, accounts);
        new SocialService(this, accounts);
        new ShopService(this, accounts);
    }

    /** host:port, as server.host takes it. */
    public String getHost() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** The ports that enter-game names for the battle channel of the server's one location. */
    public void setBattlePorts(int tcpPort, int udpPort) {
        games.setBattlePorts(tcpPort, udpPort);
    }

    /** That login's ship loses the given health, as a lost fight leaves it. */
    public void damageShip(String login, int health) {
        accounts.damage(login, health);
    }

    /** That login's account becomes a moderator: it may ban players and moderates the forum. */
    public void makeModerator(String login) {
        accounts.makeModerator(login);
    }

    /** The lowest client version that may sign in; below it, sign-ins answer WRONG_VERSION. */
    public void setLowestVersion(int version) {
        accounts.setLowestVersion(version);
    }

    /** The push registration id that login's last sign-in sent; null when it sent none. */
    public String gcmId(String login) {
        return accounts.gcmId(login);
    }

    /** That login's account earns coins, pearls and experience on its default ship, as won fights leave them. */
    public void reward(String login, int coins, int pearls, int experience) {
        accounts.reward(login, coins, pearls, experience);
    }

    public synchronized void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The path's own handler, else the handler of the nearest folder above it. */
    private synchronized Handler handlerFor(String path) {
        Handler handler = handlers.get(path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = handlers.get(path.substring(0, slash + 1));
        }
        return handler;
    }

    private synchronized String openSession(String known) {
        if (known != null && sessions.contains(known)) {
            return known;
        }
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.add(id);
        return id;
    }

    private void accept() {
        while (true) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread connection = new Thread(new Runnable() {
                public void run() {
                    serve(socket);
                }
            }, "game-server-connection");
            connection.setDaemon(true);
            connection.start();
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream raw = socket.getInputStream();
            int first = raw.read();
            if (first < 0) {
                socket.close();
                return;
            }
            boolean secure = first == 22;
            InputStream in;
            OutputStream out;
            if (secure) {
                SSLSocket tls = (SSLSocket) tlsFactory.createSocket(socket, new ByteArrayInputStream(new byte[] {(byte) first}), true);
                tls.setUseClientMode(false);
                socket = tls;
                in = new BufferedInputStream(tls.getInputStream());
                out = tls.getOutputStream();
            } else {
                in = new BufferedInputStream(new SequenceInputStream(new ByteArrayInputStream(new byte[] {(byte) first}), raw));
                out = socket.getOutputStream();
            }
            while (serveOne(in, out, secure)) {
                out.flush();
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Reads one request and answers it; false when the connection is to close. */
    private boolean serveOne(InputStream in, OutputStream out, boolean secure) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.length() == 0) {
            return false;
        }
        Map<String, String> headers = new HashMap<String, String>();
        for (String line = readLine(in); line != null && line.length() > 0; line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
        new DataInputStream(in).readFully(body);

        String path = requestLine.split(" ")[1];
        if (path.indexOf('?') >= 0) {
            path = path.substring(0, path.indexOf('?'));
        }
        Exchange exchange = new Exchange(path, body);
        Handler handler = handlerFor(path);
        if (handler == null) {
            exchange.status = 404;
            exchange.answer = ("No handler for " + path).getBytes("UTF-8");
            exchange.contentType = "text/plain; charset=utf-8";
        } else {
            String cookie = cookie(headers.get("cookie"), "JSESSIONID");
            exchange.session = openSession(cookie);
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                exchange.fail(ErrorType.INNER_ERROR, e.toString());
            }
        }

        boolean gzip = headers.containsKey("accept-encoding") && headers.get("accept-encoding").contains("gzip");
        byte[] answer = exchange.answer;
        if (gzip) {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(packed);
            zip.write(answer);
            zip.close();
            answer = packed.toByteArray();
        }
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(exchange.status).append(exchange.status == 200 ? " OK" : exchange.status == 404 ? " Not Found" : " Error").append("\r\n");
        head.append("Content-Type: ").append(exchange.contentType).append("\r\n");
        head.append("Content-Length: ").append(answer.length).append("\r\n");
        if (gzip) {
            head.append("Content-Encoding: gzip\r\n");
        }
        if (exchange.session != null && !exchange.session.equals(cookie(headers.get("cookie"), "JSESSIONID"))) {
            head.append("Set-Cookie: JSESSIONID=").append(exchange.session).append("; Path=/").append(secure ? "; Secure" : "").append("\r\n");
        }
        boolean close = "close".equalsIgnoreCase(headers.get("connection"));
        head.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        out.write(answer);
        return !close;
    }

    private static String cookie(String header, String name) {
        if (header != null) {
            for (String pair : header.split(";")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).trim().equals(name)) {
                    return pair.substring(equals + 1).trim();
                }
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** One request as a handler sees it, and the answer it gives. */
    public final class Exchange {
        private final String path;
        private final byte[] body;
        private Element root;
        String session;
        int status = 200;
        byte[] answer = new byte[0];
        String contentType = "application/xml; charset=utf-8";

        Exchange(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }

        /** The request's path, without the query. */
        public String getPath() {
            return path;
        }

        /** An attribute of the request body's root element, as the client wrote it; null when absent. */
        public String attribute(String name) throws Exception {
            if (root == null) {
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            }
            return root.hasAttribute(name) ? root.getAttribute(name) : null;
        }

        /** The request's body as it came. */
        public byte[] getBody() {
            return body;
        }

        /** The request's simple-xml body as the given class. */
        public <T> T read(Class<T> type) throws Exception {
            return persister.read(type, new ByteArrayInputStream(body));
        }

        /** The JSESSIONID this request belongs to. */
        public String getSession() {
            return session;
        }

        /** Answers 200 with the bean written by simple-xml, or the DOM document; null answers an empty body. */
        public void reply(Object bean) {
            status = 200;
            answer = write(bean);
        }

        /** Answers 200 with these bytes, e.g. a file. */
        public void reply(byte[] bytes, String type) {
            status = 200;
            answer = bytes;
            contentType = type;
        }

        /** Answers 404, as for a path without a handler. */
        public void notFound() {
            status = 404;
            answer = new byte[0];
            contentType = "text/plain; charset=utf-8";
        }

        /** Answers 500 with an ErrorResponse. */
        public void fail(ErrorType type, String message) {
            ErrorResponse error = new ErrorResponse();
            error.setErrorType(type);
            error.setMessage(message);
            status = 500;
            answer = write(error);
        }

        private byte[] write(Object bean) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (bean != null) {
                try {
                    if (bean instanceof Document) {
                        TransformerFactory.newInstance().newTransformer().transform(new DOMSource((Document) bean), new StreamResult(bytes));
                    } else {
                        persister.write(bean, bytes);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return bytes.toByteArray();
        }
    }
}
