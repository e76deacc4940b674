/*
 * Drives a UDPClient against a DatagramSocket on the loopback address that decodes and encodes
 * with the same ParserManager. A game request must reach the server as one datagram, preceded by
 * the authorization while no authorization answer has come back. The server then sends two
 * datagrams that claim more data than they hold and last a valid authorization answer, which must
 * still reach the listener registered for AuthorizationResponse.
 */
package com.obvovia.np.client.udp;

import static org.junit.Assert.assertEquals;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.Member;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UDPClientTest {

	private DatagramSocket server;
	private UDPClient client;

	@After
	public void tearDown() {
		if (client != null) client.stop();
		if (server != null) server.close();
	}

	/**
	 * Decodes one message from the filled part of the datagram and fails if any byte is left after
	 * it, so a datagram carrying two messages or trailing bytes is caught.
	 */
	private static Object parse(ParserManager parser, DatagramPacket packet) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
		Object value = parser.read(in);
		assertEquals("one message fills the datagram", -1, in.read());
		return value;
	}

	@Test
	public void sendsAGameRequestAsOneDatagramAndDispatchesTheAnswer() throws Exception {
		server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);
		ParserManager parser = new ParserManager(new MarshalingConfig());
		parser.initialize();

		UDPClientConfig config = new UDPClientConfig();
		config.setServerHost("127.0.0.1");
		config.setServerPort(server.getLocalPort());
		// The same 900 is used for the server's receive buffer below.
		config.setUdpPackageLength(900);
		final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
		client = new UDPClient(config);
		client.setParserManager(parser);
		AuthorizationRequest auth = new AuthorizationRequest();
		auth.setSessionId("JS-2");
		client.setAuthorizationRequest(auth);
		client.initializeClass(GameRequest.class, null);
		client.initializeClass(AuthorizationResponse.class, new ResponseListener() {
			@Override
			public void onResponse(Object response) {
				received.add(response);
			}
		});
		client.start();
		GameRequest game = new GameRequest();
		game.setClientRequestIndex(5);
		game.setMessage("ahoy");
		Request request = new Request();
		request.setRequestClass(GameRequest.class);
		request.setValue(game);
		client.addRequest(request);

		byte[] buffer = new byte[900];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		server.receive(packet);
		assertEquals("JS-2", ((AuthorizationRequest) parse(parser, packet)).getSessionId());
		// Not yet answered, so the authorization goes again ahead of the request.
		packet.setLength(buffer.length);
		server.receive(packet);
		assertEquals("JS-2", ((AuthorizationRequest) parse(parser, packet)).getSessionId());
		// receive shrinks the packet's length to the datagram it got, so the length is set back to
		// the full buffer before each further receive.
		packet.setLength(buffer.length);
		server.receive(packet);
		GameRequest sent = (GameRequest) parse(parser, packet);
		assertEquals(Integer.valueOf(5), sent.getClientRequestIndex());
		assertEquals("ahoy", sent.getMessage());

		// Datagrams whose string length or list size runs past their end are dropped, and the
		// reader goes on.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Entity and member ids are taken from the annotations, so this message names the message
		// field of AuthorizationResponse and then declares a string length of Integer.MAX_VALUE
		// with no bytes following.
		out.writeInt(AuthorizationResponse.class.getAnnotation(Entity.class).id());
		out.writeByte(AuthorizationResponse.class.getDeclaredField("message").getAnnotation(Member.class).id());
		out.writeInt(Integer.MAX_VALUE);
		// Replies go to the address the last datagram came from, which is the client's socket.
		server.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), packet.getSocketAddress()));
		bytes.reset();
		out.writeInt(GameResponse.class.getAnnotation(Entity.class).id());
		// The same pattern for the playerInfos list of GameResponse: a list size of
		// Integer.MAX_VALUE with no elements after it.
		out.writeByte(GameResponse.class.getDeclaredField("playerInfos").getAnnotation(Member.class).id());
		out.writeInt(Integer.MAX_VALUE);
		server.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), packet.getSocketAddress()));

		bytes.reset();
		AuthorizationResponse authorized = new AuthorizationResponse();
		authorized.setMessage("welcome");
		parser.write(AuthorizationResponse.class, out, authorized);
		server.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), packet.getSocketAddress()));
		// This answer only arrives if the client's reader kept running past both bad datagrams,
		// and it is delivered through the listener registered with AuthorizationResponse.
		assertEquals("welcome", ((AuthorizationResponse) received.poll(5, TimeUnit.SECONDS)).getMessage());
	}
}
