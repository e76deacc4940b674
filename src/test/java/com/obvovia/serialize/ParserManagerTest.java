/*
 * Round-trips game request and response beans through a ParserManager into bytes and back,
 * checking nested entities, lists, enums, vectors and fields left null. Other tests check that
 * unknown entity and member ids end a read with an IOException, that FieldHolder refuses the
 * nameCutt field and the PlayerInfo wrapper does not carry it, that classes must be prepared after
 * initialize() before use, and that one manager serves several threads which each register and use
 * the same class.
 */
package com.obvovia.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.UsedAbilities;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ParserManagerTest {

	private ParserManager parser;

	/**
	 * Each test gets a fresh manager with GameRequest prepared, so state from one test never
	 * reaches another.
	 */
	@Before
	public void setUp() {
		parser = new ParserManager(new MarshalingConfig());
		parser.initialize();
		parser.initializeClass(GameRequest.class);
	}

	/**
	 * Flushes before taking the bytes so nothing stays buffered in the DataOutputStream.
	 */
	private static byte[] write(ParserManager parser, Class clazz, Object value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		parser.write(clazz, dos, value);
		dos.flush();
		return bytes.toByteArray();
	}

	/**
	 * Besides decoding, demands that the reader stops exactly at the end, so a writer that emits
	 * extra bytes or a reader that stops short fails here.
	 */
	private Object read(byte[] bytes) throws Exception {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
		Object value = parser.read(dis);
		assertEquals("the whole message is read", -1, dis.read());
		return value;
	}

	@Test
	public void requestWithNestedEntitiesListsEnumsAndNullsReadsBackEqual() throws Exception {
		ClientShoot shot = new ClientShoot();
		shot.setBallType(BallType.FIRE_BALL);
		shot.setCannonType(CannonType.BOARD_R);
		shot.setCannonId(3);
		shot.setVolleyId(4);
		shot.setShotTime(123456789L);
		shot.setDestinationWorld(new Vector3d(1.5f, -2f, 30f));
		shot.setAbilitySubType(9);
		// Left at its defaults, so its unset fields are expected to come back null.
		ClientShoot plain = new ClientShoot();
		UsedAbilities used = new UsedAbilities();
		used.setSubType(2);
		used.setShotTime(77L);
		GameRequest request = new GameRequest();
		request.setMessage("ahoy, Käpt'n");
		request.setBombs(Arrays.asList(shot, plain));
		request.setUsedAbilities(Collections.singletonList(used));
		request.setRqo(Arrays.asList(5L, 6L));
		// An empty list must come back as an empty list, while rqStat, never set, must come back
		// null.
		request.setRqi(new ArrayList());
		request.setStop(Boolean.TRUE);
		request.setClientRequestIndex(11);
		request.setLastRouteId(-1L);

		// initializeClass repeated, as the factories do, keeps the prepared classes.
		ClassWrapper before = parser.getParser(ClientShoot.class);
		parser.initializeClass(GameRequest.class);
		parser.initializeClass(ClientShoot.class);
		assertSame(before, parser.getParser(ClientShoot.class));

		// The read goes through the manager's top-level read, which picks the class from the
		// bytes; the cast checks that a GameRequest came back.
		GameRequest back = (GameRequest) read(write(parser, GameRequest.class, request));

		assertEquals("ahoy, Käpt'n", back.getMessage());
		assertEquals(Arrays.asList(5L, 6L), back.getRqo());
		assertEquals(0, back.getRqi().size());
		assertNull(back.getRqStat());
		assertEquals(Boolean.TRUE, back.getStop());
		assertNull(back.getLx());
		assertEquals(Integer.valueOf(11), back.getClientRequestIndex());
		assertEquals(-1L, back.getLastRouteId());
		ClientShoot s = (ClientShoot) back.getBombs().get(0);
		assertEquals(BallType.FIRE_BALL, s.getBallType());
		assertEquals(CannonType.BOARD_R, s.getCannonType());
		assertEquals(3, s.getCannonId());
		assertEquals(4, s.getVolleyId());
		assertEquals(123456789L, s.getShotTime());
		// Only Y and Z of the destination are checked; with a delta of 0 the floats must survive
		// unchanged.
		assertEquals(-2f, s.getDestinationWorld().y, 0f);
		assertEquals(30f, s.getDestinationWorld().z, 0f);
		// 9 was set on the first shot's abilitySubType; cannonBallSubType was not and stays null.
		assertEquals(Integer.valueOf(9), s.getAbilitySubType());
		assertNull(s.getCannonBallSubType());
		ClientShoot p = (ClientShoot) back.getBombs().get(1);
		assertNull(p.getBallType());
		assertNull(p.getDestinationWorld());
		UsedAbilities u = (UsedAbilities) back.getUsedAbilities().get(0);
		assertEquals(2, u.getSubType());
		assertEquals(77L, u.getShotTime());
	}

	@Test
	public void responseWithTheShipPlayersStateAndWindReadsBackEqual() throws Exception {
		// GameResponse is not prepared in setUp, so this test registers it before writing.
		parser.initializeClass(GameResponse.class);
		GameMovingObject ship = new GameMovingObject();
		ship.setId(42L);
		ship.setPosX(-120);
		ship.setSpeed(3.5f);
		PlayerInfo player = new PlayerInfo();
		player.setId(42L);
		player.setName("Anne");
		// values()[1] picks the second constant, compared by the same index below.
		player.setGameSide(GameSide.values()[1]);
		GameResponse response = new GameResponse();
		response.setServerTime(99L);
		response.setMyShip(ship);
		response.setPlayerInfos(Collections.singletonList(player));
		response.setState(LocationState.WIN);
		response.setWindDir(new Vector2d(0.6f, -0.8f));

		GameResponse back = (GameResponse) read(write(parser, GameResponse.class, response));

		assertEquals(99L, back.getServerTime());
		assertEquals(42L, back.getMyShip().getId());
		assertEquals(Integer.valueOf(-120), back.getMyShip().getPosX());
		assertEquals(Float.valueOf(3.5f), back.getMyShip().getSpeed());
		// health and shots were never set and must read back null.
		assertNull(back.getMyShip().getHealth());
		PlayerInfo p = (PlayerInfo) back.getPlayerInfos().get(0);
		assertEquals("Anne", p.getName());
		assertEquals(GameSide.values()[1], p.getGameSide());
		assertEquals(LocationState.WIN, back.getState());
		assertEquals(-0.8f, back.getWindDir().y, 0f);
		assertNull(back.getShots());
	}

	@Test
	public void unknownIdsStopTheRead() throws Exception {
		// Each array must be rejected with an IOException: the first message must contain 99, the
		// second member id 99.
		byte[] unknownEntity = {0, 0, 0, 99, 0};
		try {
			read(unknownEntity);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("99"));
		}
		byte[] unknownMember = {0, 0, 0, 1, 99, 0};
		try {
			read(unknownMember);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("member id 99"));
		}
	}

	@Test
	public void fieldsWithoutMemberAreLeftOutAndCannotBeMarshaled() throws Exception {
		try {
			// FieldHolder is built straight for nameCutt; the constructor must fail with
			// ParserInitializeException wrapping a NullPointerException.
			new FieldHolder(PlayerInfo.class, PlayerInfo.class.getDeclaredField("nameCutt"));
			fail();
		} catch (ParserInitializeException e) {
			assertTrue(e.getCause() instanceof NullPointerException);
		}
		parser.initializeClass(PlayerInfo.class);
		PlayerInfo player = new PlayerInfo();
		player.setGameSide(GameSide.SECOND);
		player.setNameCutt("An…");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writes and reads with the class's own wrapper, so the round trip covers PlayerInfo
		// alone; gameSide survives while nameCutt, set before writing, comes back null.
		parser.getParser(PlayerInfo.class).write(new DataOutputStream(bytes), player);
		PlayerInfo back = (PlayerInfo) parser.getParser(PlayerInfo.class).read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null);
		assertEquals(GameSide.SECOND, back.getGameSide());
		assertNull(back.getNameCutt());
	}

	@Test
	public void unpreparedClassesFail() throws Exception {
		try {
			// AuthorizationRequest is not prepared in this test's manager, so writing it must
			// throw ParserInitializeException.
			write(parser, AuthorizationRequest.class, new AuthorizationRequest());
			fail();
		} catch (ParserInitializeException e) {
			// AuthorizationRequest was never given to initializeClass.
		}
		try {
			new ParserManager(new MarshalingConfig()).initializeClass(GameRequest.class);
			fail();
		} catch (ParserInitializeException e) {
			// initialize() comes first.
		}
	}

	@Test
	public void oneParserServesSeveralThreads() throws Exception {
		final ParserManager shared = new ParserManager(new MarshalingConfig());
		shared.initialize();
		final List<Throwable> failures = Collections.synchronizedList(new ArrayList<Throwable>());
		// Four threads each use 200 indices starting at 0, 1000, 2000 and 3000, so a value read
		// back from another thread's message would show up as a wrong index.
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final int base = t * 1000;
			threads[t] = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						for (int i = base; i < base + 200; i++) {
							// Every thread registers the classes, as each client does.
							shared.initializeClass(GameRequest.class);
							GameRequest request = new GameRequest();
							request.setClientRequestIndex(i);
							Object back = shared.read(new DataInputStream(new ByteArrayInputStream(write(shared, GameRequest.class, request))));
							assertEquals(Integer.valueOf(i), ((GameRequest) back).getClientRequestIndex());
						}
					} catch (Throwable e) {
						// Failures are collected because an assertion error thrown on a worker
						// thread does not fail the JUnit test by itself.
						failures.add(e);
					}
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			// join waits at most 10 seconds per thread; the final check then lists every collected
			// failure in its message.
			thread.join(10000);
		}
		assertEquals(failures.toString(), 0, failures.size());
	}
}
