/*
 * Runs a TCPClient against a ServerSocket on the loopback address that reads and writes with the
 * same ParserManager the client uses, so the wire can be checked message by message. Two requests
 * are queued before connecting; the session's authorization must go out first, then the requests
 * in order. After an authorization answer is sent back, the server closes the connection and
 * expects an error report, a new connection and a fresh authorization ahead of a later request.
 */
package com.obvovia.np.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;

import org.junit.After;
import org.junit.Test;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * TCPClient against a loopback server that speaks the same ParserManager layout.
 */
public class TCPClientTest {

	private ServerSocket server;
	private TCPClient client;

	/**
	 * Runs even when an assertion fails, so neither the client's connection nor the listening
	 * socket outlives the test.
	 */
	@After
	public void tearDown() throws Exception {
		if (client != null) client.disconnect();
		if (server != null) server.close();
	}

	/**
	 * Wraps a GameRequest whose client request index is the given number, so each request can be
	 * told apart when the server side reads it back.
	 */
	private static Request request(int index) {
		GameRequest value = new GameRequest();
		value.setClientRequestIndex(index);
		Request request = new Request();
		request.setRequestClass(GameRequest.class);
		request.setValue(value);
		return request;
	}

	@Test
	public void authorizesFirstSendsInOrderDeliversAndReauthorizesAfterADrop() throws Exception {
		// Port 0 takes any free port, which the config reads back below; the 5000 socket timeout
		// makes accept throw instead of waiting forever if the client never connects.
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);

		// The test side registers both authorization classes itself because it decodes the request
		// and encodes the answer with this parser.
		final ParserManager parser = new ParserManager(new MarshalingConfig());
		parser.initialize();
		parser.initializeClass(AuthorizationRequest.class);
		parser.initializeClass(AuthorizationResponse.class);

		NPClientConfig config = new NPClientConfig();
		config.setHost("127.0.0.1");
		config.setPort(server.getLocalPort());
		config.setSoTimeout(5000);
		config.setReconnectionPeriod(100);

		final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
		final BlockingQueue<NPError> errors = new LinkedBlockingQueue<NPError>();
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onResponse(Object response) {
				received.add(response);
			}
		};

		client = new TCPClient(config);
		client.setParserManager(parser);
		client.initialize();
		// GameRequest is registered with no response listener; the only answer expected goes to
		// the listener given with the authorization request.
		client.initializeClass(GameRequest.class, null);
		client.setErrorListener(new NPErrorListener() {
			@Override
			public boolean onError(NPError error) {
				errors.add(error);
				return true;
			}
		});
		AuthorizationRequest auth = new AuthorizationRequest();
		auth.setSessionId("JS-1");
		client.setAuthorizationRequest(auth, listener);
		client.addRequest(request(1));
		client.addRequest(request(2));
		client.connect();

		// Both requests were queued before connect, yet the session id must arrive before request
		// 1 and request 2.
		Socket first = server.accept();
		first.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(new BufferedInputStream(first.getInputStream()));
		assertEquals("JS-1", ((AuthorizationRequest) parser.read(in)).getSessionId());
		assertEquals(Integer.valueOf(1), ((GameRequest) parser.read(in)).getClientRequestIndex());
		assertEquals(Integer.valueOf(2), ((GameRequest) parser.read(in)).getClientRequestIndex());

		DataOutputStream out = new DataOutputStream(first.getOutputStream());
		AuthorizationResponse authorized = new AuthorizationResponse();
		authorized.setSessionId("JS-1");
		authorized.setMessage("welcome");
		parser.write(AuthorizationResponse.class, out, authorized);
		out.flush();
		assertEquals("welcome", ((AuthorizationResponse) received.poll(5, TimeUnit.SECONDS)).getMessage());

		// The peer drops the connection: the client reports it, connects again and authorizes
		// before anything else.
		first.close();
		Socket second = server.accept();
		second.setSoTimeout(5000);
		assertNotNull(errors.poll(5, TimeUnit.SECONDS));
		in = new DataInputStream(new BufferedInputStream(second.getInputStream()));
		assertEquals("JS-1", ((AuthorizationRequest) parser.read(in)).getSessionId());
		client.addRequest(request(3));
		assertEquals(Integer.valueOf(3), ((GameRequest) parser.read(in)).getClientRequestIndex());
		assertTrue(received.isEmpty());
		client.disconnect();
		second.close();
	}
}
