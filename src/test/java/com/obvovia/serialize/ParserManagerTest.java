package com.obvovia.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.GameStaticObject;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.hints.Difficulty;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ParserManagerTest {

	private ParserManager parser;

	@Before
	public void setUp() {
		parser = new ParserManager(new MarshalingConfig());
		parser.initialize();
		parser.initializeClass(BattleSnapshot.class);
	}

	private byte[] write(Class clazz, Object value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		parser.write(clazz, dos, value);
		dos.flush();
		return bytes.toByteArray();
	}

	private Object read(byte[] bytes) throws Exception {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
		Object value = parser.read(dis);
		assertEquals("the whole message is read", -1, dis.read());
		return value;
	}

	@Test
	public void messageWithNestedEntitiesListsEnumsAndNullsReadsBackEqual() throws Exception {
		PlayerInfo captain = new PlayerInfo();
		captain.setId(7L);
		captain.setName("Anne");
		captain.setGameSide(GameSide.SECOND);
		captain.setShipType(Difficulty.HARD);
		captain.setFightsHeld(12);
		captain.setPing(80);
		captain.setFriend(Boolean.FALSE);
		captain.setNameCutt("An…");
		PlayerInfo mate = new PlayerInfo();
		mate.setId(8L);
		GameStaticObject island = new GameStaticObject();
		island.setModels(Arrays.asList("rock", "palm"));
		BattleSnapshot snapshot = new BattleSnapshot();
		snapshot.setPlayers(Arrays.asList(captain, mate));
		snapshot.setIsland(island);
		snapshot.setWinner(GameSide.FIRST);

		// initializeClass repeated, as the factories do, keeps the prepared classes.
		ClassWrapper before = parser.getParser(PlayerInfo.class);
		parser.initializeClass(BattleSnapshot.class);
		parser.initializeClass(PlayerInfo.class);
		assertSame(before, parser.getParser(PlayerInfo.class));

		BattleSnapshot back = (BattleSnapshot) read(write(BattleSnapshot.class, snapshot));

		assertEquals(GameSide.FIRST, back.getWinner());
		assertNull(back.getRequestIndex());
		assertEquals(Arrays.asList("rock", "palm"), back.getIsland().getModels());
		assertNull(back.getIsland().getId());
		List players = back.getPlayers();
		assertEquals(2, players.size());
		PlayerInfo c = (PlayerInfo) players.get(0);
		assertEquals(7L, c.getId());
		assertEquals("Anne", c.getName());
		assertEquals(GameSide.SECOND, c.getGameSide());
		assertEquals(Difficulty.HARD, c.getShipType());
		assertEquals(Integer.valueOf(12), c.getFightsHeld());
		assertEquals(80, c.getPing());
		assertEquals(Boolean.FALSE, c.getFriend());
		assertNull(c.getLevelUser());
		// Fields without @Member are the client's own and do not travel.
		assertNull(c.getNameCutt());
		PlayerInfo m = (PlayerInfo) players.get(1);
		assertEquals(8L, m.getId());
		assertNull(m.getName());
		assertNull(m.getGameSide());
	}

	@Test
	public void unknownIdsStopTheRead() throws Exception {
		byte[] unknownEntity = {0, 0, 0, 99, 0};
		try {
			read(unknownEntity);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("99"));
		}
		byte[] unknownMember = {0, 0, 0, 42, 4, 0};
		try {
			read(unknownMember);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("member id 4"));
		}
	}

	@Test
	public void fieldWithoutMemberAndUnpreparedClassFail() throws Exception {
		try {
			new FieldHolder(PlayerInfo.class, PlayerInfo.class.getDeclaredField("nameCutt"));
			fail();
		} catch (ParserInitializeException e) {
			assertTrue(e.getCause() instanceof NullPointerException);
		}
		try {
			write(AuthorizationRequest.class, new AuthorizationRequest());
			fail();
		} catch (ParserInitializeException e) {
			// AuthorizationRequest was never given to initializeClass.
		}
		try {
			new ParserManager(new MarshalingConfig()).initializeClass(BattleSnapshot.class);
			fail();
		} catch (ParserInitializeException e) {
			// initialize() comes first.
		}
	}

	@Test
	public void oneParserServesSeveralThreads() throws Exception {
		final ParserManager shared = new ParserManager(new MarshalingConfig());
		shared.initialize();
		final List<Throwable> failures = java.util.Collections.synchronizedList(new java.util.ArrayList<Throwable>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final long base = t * 1000L;
			threads[t] = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						for (long i = base; i < base + 200; i++) {
							// Every thread registers the classes, as each client does.
							shared.initializeClass(BattleSnapshot.class);
							BattleSnapshot snapshot = new BattleSnapshot();
							snapshot.setRequestIndex(i);
							ByteArrayOutputStream bytes = new ByteArrayOutputStream();
							shared.write(BattleSnapshot.class, new DataOutputStream(bytes), snapshot);
							Object back = shared.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
							assertEquals(Long.valueOf(i), ((BattleSnapshot) back).getRequestIndex());
						}
					} catch (Throwable e) {
						failures.add(e);
					}
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join(10000);
		}
		assertEquals(failures.toString(), 0, failures.size());
	}
}
