/*
 * Callers must set things up in order: setParserManager before setAuthorizationRequest or
 * initializeClass, and all of them before start, because sending and reading use the serializer
 * directly. The requests list, guarded by its own monitor, is the only hand-off from callers to
 * the writer thread. The volatile active and authorized flags are the state the two threads share.
 * Errors go to the optional error listener and log lines to the optional log sender, and each is
 * skipped when unset.
 */
package com.obvovia.np.client.udp;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.np.client.util.LogSender;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.ParserInitializeException;
import com.obvovia.serialize.ParserManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UDP counterpart of TCPClient: each message, written by the ParserManager in the same layout,
 * travels as one datagram of at most udpPackageLength bytes. Until the server has answered the
 * authorization request, it is sent again ahead of each queued request. A writer thread drains
 * the queue and a reader thread dispatches each received message to the listener of its class.
 */
public class UDPClient {

	private final UDPClientConfig config;
	private final InetAddress serverAddress;

	private ParserManager serializer;
	private NPErrorListener errorListener;
	private LogSender logSender;
	private AuthorizationRequest authorizationRequest;

	/**
	 * Concurrent because the reader looks classes up while callers may still register them;
	 * registering a class again replaces its listener.
	 */
	private final Map<Class, ResponseListener> responseListenerMap = new ConcurrentHashMap<Class, ResponseListener>();
	private final LinkedList<Request> requests = new LinkedList<Request>();

	private DatagramSocket socket;
	private volatile boolean active;
	/**
	 * Set by the reader and reset by start; while it is false, the writer resends the
	 * authorization ahead of each request.
	 */
	private volatile boolean authorized;

	public UDPClient(UDPClientConfig config) throws UnknownHostException {
		this.config = config;
		// Resolved once, so an unknown host fails here and never inside the threads.
		this.serverAddress = InetAddress.getByName(config.getServerHost());
	}

	public void setParserManager(ParserManager parserManager) {
		this.serializer = parserManager;
	}

	public void setErrorListener(NPErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setLogSender(LogSender logSender) {
		this.logSender = logSender;
	}

	/**
	 * Call after setParserManager: it prepares the authorization classes.
	 */
	public void setAuthorizationRequest(AuthorizationRequest authorizationRequest) {
		this.authorizationRequest = authorizationRequest;
		// Neither class gets a listener here, so a received AuthorizationResponse only sets the
		// authorized flag.
		initializeClass(AuthorizationRequest.class, null);
		initializeClass(AuthorizationResponse.class, null);
	}

	public void initializeClass(Class clazz, ResponseListener responseListener) {
		if (serializer == null) {
			throw new ParserInitializeException("parserManager is null!!! You must set ParserManager to UDPClient.");
		}
		serializer.initializeClass(clazz);
		if (responseListener != null) {
			// A null listener prepares the class but leaves any earlier listener in place.
			responseListenerMap.put(clazz, responseListener);
		}
	}

	public void addRequest(Request request) {
		synchronized (requests) {
			requests.add(request);
			// Wakes a waiting writer at once instead of after its one-second timeout.
			requests.notifyAll();
		}
	}

	/**
	 * Opens the socket on a free local port and starts both threads; the authorization request
	 * goes first.
	 */
	public void start() throws SocketException {
		socket = new DatagramSocket();
		active = true;
		// Reset so that a restarted client authorizes again.
		authorized = false;
		Thread writer = new Thread(new Runnable() {
			@Override
			public void run() {
				writeLoop();
			}
		}, "UDPClient writer");
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop();
			}
		}, "UDPClient reader");
		writer.setDaemon(true);
		reader.setDaemon(true);
		writer.start();
		reader.start();
	}

	public void stop() {
		// Cleared before the socket is closed, so the exceptions the close causes are taken as
		// shutdown and not reported.
		active = false;
		synchronized (requests) {
			// Wakes a writer waiting on an empty queue so that it sees active is false and
			// returns.
			requests.notifyAll();
		}
		if (socket != null) {
			socket.close();
		}
	}

	private void writeLoop() {
		try {
			sendAuthorization();
			while (active) {
				Request request;
				synchronized (requests) {
					while (active && requests.isEmpty()) {
						// The timeout lets the writer recheck active even if no notify arrives.
						requests.wait(1000);
					}
					if (!active) {
						return;
					}
					// Removed under the lock but sent outside it, so socket I/O never blocks
					// addRequest.
					request = requests.removeFirst();
				}
				if (!authorized) {
					// With three requests queued and no answer yet, the datagrams go: auth, auth,
					// r1, auth, r2, auth, r3.
					sendAuthorization();
				}
				send(request.getRequestClass(), request.getValue());
			}
		} catch (InterruptedException e) {
			log("UDP writer interrupted");
		}
	}

	private void sendAuthorization() {
		if (authorizationRequest != null) {
			send(AuthorizationRequest.class, authorizationRequest);
		}
	}

	private void send(Class clazz, Object value) {
		try {
			// The initial capacity is only a hint; the stream can grow past the limit, and the
			// check below catches that.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(config.getUdpPackageLength());
			DataOutputStream dos = new DataOutputStream(bytes);
			serializer.write(clazz, dos, value);
			dos.flush();
			// An oversized message is dropped with a log line and no error callback; with the
			// default of 900, a 901-byte message is not sent.
			if (bytes.size() > config.getUdpPackageLength()) {
				log("UDP message of " + clazz.getName() + " is " + bytes.size() + " bytes, more than " + config.getUdpPackageLength() + ": not sent");
				return;
			}
			socket.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), serverAddress, config.getServerPort()));
		} catch (IOException e) {
			if (active) {
				log("UDP send failed: " + e);
				onError(new NPError(1, "Connection error!"));
			}
		}
	}

	private void readLoop() {
		byte[] buffer = new byte[config.getUdpPackageLength()];
		while (active) {
			// A new packet on each pass restores the full buffer length, which the last receive
			// shrank.
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				if (active) {
					log("UDP receive failed: " + e);
					onError(new NPError(1, "Connection error!"));
				}
				continue;
			}
			try {
				// The offset and length limit parsing to this datagram's bytes, not bytes left in
				// the buffer from an earlier one.
				Object response = serializer.read(new DataInputStream(new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength())));
				if (response instanceof AuthorizationResponse) {
					// Set before dispatch, so even an AuthorizationResponse that has no listener
					// stops the resends.
					authorized = true;
				}
				ResponseListener listener = responseListenerMap.get(response.getClass());
				if (listener != null) {
					// Runs on the reader thread; an exception thrown here is caught below and
					// logged as a bad datagram.
					listener.onResponse(response);
				}
			} catch (Exception e) {
				// A datagram that does not parse is dropped; the next one stands on its own.
				log("UDP bad datagram: " + e);
			}
		}
	}

	private void onError(NPError error) {
		if (errorListener != null) {
			errorListener.onError(error);
		}
	}

	private void log(String message) {
		if (logSender != null) {
			logSender.log(message);
		}
	}
}
