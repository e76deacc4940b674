/*
 * Keeps one TCP connection to a server, exchanging objects through a ParserManager. Callers set
 * the parser, the authorization request and its listener, and optionally an error listener. They
 * then call initialize, which builds the writer and reader daemon threads, and then connect, which
 * opens the socket, sends the authorization request and starts both threads. Outgoing requests
 * wait in a list whose monitor coordinates the threads, and decoded responses go to the listener
 * registered for their exact class. Either thread may call reconnect on I/O failure; an atomic
 * flag lets only one rebuild the connection.
 */
package com.obvovia.np.client;

import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserInitializeException;
import com.obvovia.serialize.ParserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPClient {
	static final Logger LOGGER = Logger.getLogger(TCPClient.class.getName());

	//constructor params
	private NPClientConfig config;

	private AuthorizationRequest authorizationRequest;

	Socket socket;

	private DataOutputStream dataOutputStream;
	private DataInputStream dataInputStream;

	private ParserManager serializer;

	private Thread wThread;
	private Thread rThread;

	/**
	 * Looked up by the exact runtime class of a decoded response, so subclasses of a registered
	 * class get no listener.
	 */
	private Map responseListenerMap = new HashMap<Class, ResponseListener>();

	long start;

	/**
	 * Only the thread that flips this from false to true performs a reconnect.
	 */
	private AtomicBoolean reconnectionStarted = new AtomicBoolean();

	/**
	 * Cleared by disconnect; both worker loops and the reconnect retry loop stop once it is false.
	 */
	boolean active = true;

	/**
	 * Additions, removals and the wait/notify signalling between addRequest and the writer thread
	 * all use this list's monitor.
	 */
	final List requests = new LinkedList<Request>();

	private NPErrorListener errorListener;

	public TCPClient(NPClientConfig config) {
		this.config = config;
	}

	/**
	 * Also registers AuthorizationResponse with the serializer, so a parser must already be set or
	 * initializeClass throws ParserInitializeException.
	 */
	public void setAuthorizationRequest(AuthorizationRequest authorizationRequest, ResponseListener responseListener) {
		this.authorizationRequest = authorizationRequest;

		initializeClass(AuthorizationResponse.class, responseListener);
	}

	public void setParserManager(ParserManager parserManager) {
		this.serializer = parserManager;
	}

	public void setErrorListener(NPErrorListener npErrorListener) {
		this.errorListener = npErrorListener;
	}

	public void initialize() {
		// Without a supplied parser a default one knows only the two authorization classes; any
		// other class must be added through initializeClass.
		if (serializer == null) {
			serializer = new ParserManager(new MarshalingConfig());
			serializer.initialize();
			serializer.initializeClass(AuthorizationRequest.class);
			serializer.initializeClass(AuthorizationResponse.class);
		}

		// Threads are created here but started by connect, so initialize must run first, and
		// connect only once, since a Thread cannot be started twice.
		wThread = new Thread(new RequestRunnable(this));
		rThread = new Thread(new ResponseRunnable(this));
		wThread.setPriority(config.getThreadPriority());
		rThread.setPriority(config.getThreadPriority());
		wThread.setDaemon(true);
		rThread.setDaemon(true);

	}

	public void disconnect() {
		// Clearing active first lets the loops exit; closing the socket then makes a read blocked
		// in the reader thread fail.
		active = false;
		try {
			if (dataInputStream != null) dataInputStream.close();
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "", e);
		}
		try {
			if (dataOutputStream != null) dataOutputStream.close();
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "", e);
		}

		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "", e);
		}
	}

	public void connect() throws IOException {
		connect(config.getHost(), config.getPort());

		start();
	}

	protected void start() {
		wThread.start();
		rThread.start();
	}

	public void addRequest(Request request) {
		synchronized (requests) {
			requests.add(request);
			requests.notifyAll();
		}
	}

	private void connect(String host, int port) throws IOException {

		// Reconnect reuses this path, so a still-open previous socket is closed before being
		// replaced.
		if (socket != null && !socket.isClosed()) {
			try {
				socket.close();
			} catch (IOException e) {
				LOGGER.log(Level.SEVERE, "can't close old socket ", e);
			}
		}

		LOGGER.info("Try connect " + host + ":" + port + " soTimeout=" + config.getSoTimeout());

		socket = new Socket(host, port);

		LOGGER.info("Connected " + host + ":" + port);

		// A read waiting longer than this timeout throws an IOException, which the reader thread
		// handles by reconnecting.
		socket.setSoTimeout(config.getSoTimeout());

		dataOutputStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), config.getWriteBufferSize()));
		dataInputStream = new DataInputStream(new BufferedInputStream(socket.getInputStream(), config.getReadBufferSize()));

		// The authorization request is sent on every new connection, including reconnects, before
		// connect returns.
		onConnect();
	}

	private void onConnect() throws IOException {
		Request request = new Request();
		request.setRequestClass(AuthorizationRequest.class);
		request.setValue(authorizationRequest);
		send(request);
	}

	/**
	 * A null listener still registers the class for serialization, but responses of that class are
	 * then dropped by read.
	 */
	public void initializeClass(Class clazz, ResponseListener responseListener) {
		if (serializer == null) {
			throw new ParserInitializeException("parserManager is null!!! You must set ParserManager to TCPClient.");
		}

		serializer.initializeClass(clazz);

		if (responseListener != null) {
			responseListenerMap.put(clazz, responseListener);
		}
	}

	/**
	 * Blocks until one complete object is decoded; objects without a listener are discarded.
	 */
	final void read() throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
		Object response = serializer.read(dataInputStream);

		ResponseListener rl = (ResponseListener) responseListenerMap.get(response.getClass());
		if (rl != null) {
			rl.onResponse(response);
		}
	}

	final void send(Request request) throws IOException {
		serializer.write(request.getRequestClass(), dataOutputStream, request.getValue());
		// The output stream is buffered, so without a flush a small request could stay unsent.
		dataOutputStream.flush();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (socket != null && !socket.isClosed()) {
			try {
				socket.close();
			} catch (IOException e) {
				LOGGER.log(Level.SEVERE, "can't close old socket ", e);
			}
		}
	}

	final void reconnect() {
		//if write trigger and read trigger threads try to reconnect - lets try to avoid it
		if (reconnectionStarted.compareAndSet(false, true)) {
			while (active) {
				try {
					//avoid threads conflicts
					synchronized (requests) {

						boolean answerOnError;

						if (errorListener != null) {
							answerOnError = errorListener.onError(new NPError(1, "Connection error!"));
						} else {
							// With no error listener every failure is retried; a listener
							// returning false skips reconnecting and the loop ends at the break.
							answerOnError = true;
						}

						if (answerOnError) {
							if (!socket.isClosed()) {
								try {
									socket.close();
								} catch (Exception e) {
									LOGGER.log(Level.SEVERE, "", e);
								}
							}
							connect(config.getHost(), config.getPort());
						}

					}
					// Reached only after the listener declined or connect succeeded; any exception
					// goes to the catch and retries after the reconnection period.
					break;
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE, "can't connect to " + config.getHost() + ":" + config.getPort());
					sleep(config.getReconnectionPeriod());
				}
			}
			// Released after the loop so a later failure can start a new reconnect.
			reconnectionStarted.set(false);
		} else {
			//another thread is already reconnecting, just wait
			sleep(1000);
		}
	}

	private void sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			LOGGER.log(Level.WARNING, "", e);
		}
	}

}
