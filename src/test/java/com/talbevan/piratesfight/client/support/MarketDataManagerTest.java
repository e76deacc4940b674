/*
 * Tests MarketDataManager under Robolectric by storing goods lists through its setters and reading
 * them back through its getters. The goods helper builds active goods of one type.
 * storeOtherTables fills the cannon ball, magic, money and pirate tables with one active row each,
 * which the version test needs before getLatestVersion gives a value. The first test checks that
 * sails and cannons linked to a ship are attached to it, that inactive goods are dropped and that
 * each table keeps its fields; the second checks replacement by id, the version and clearAll.
 */
package com.talbevan.piratesfight.client.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.hints.CrewRole;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.warships.PiratesFightApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The goods of a sign-in answer stored in the local database and read back, as StartActivity
 * stores them (ships, sails, armors and cannons as rows of the shared goods table) and sign-in
 * reads them.
 */
@RunWith(HostTestRunner.class)
@Config(application = PiratesFightApp.class)
public class MarketDataManagerTest {

	/**
	 * Every goods built here is active with ship type MIDDLE; callers change only what their case
	 * needs.
	 */
	private static UniversalGoods goods(long id, GoodsType type, String title, String modifiedTime) {
		UniversalGoods g = new UniversalGoods();
		g.setId(id);
		g.setGoodsType(type);
		g.setActive(true);
		g.setTitle(title);
		g.setShipType(Difficulty.MIDDLE);
		g.setModifiedTime(modifiedTime);
		return g;
	}

	private static void storeOtherTables(MarketDataManager data, String modifiedTime) {
		// Ids 1 to 4 keep the four rows apart; magic id 2 is the one the ship's magic link points
		// to in the first test.
		CannonBallGoods ball = new CannonBallGoods();
		ball.setId(1);
		ball.setActive(true);
		ball.setCount(10);
		ball.setModifiedTime(modifiedTime);
		data.setCannonBallGoods(Collections.singletonList(ball));
		MagicGoods magic = new MagicGoods();
		magic.setId(2);
		magic.setActive(true);
		magic.setAbilityType(AbilityType.ARTILLERY);
		magic.setModifiedTime(modifiedTime);
		data.setMagicGoods(Collections.singletonList(magic));
		MoneyGoods money = new MoneyGoods();
		money.setId(3);
		money.setActive(true);
		money.setCoins(500);
		money.setModifiedTime(modifiedTime);
		data.setMoneyGoods(Collections.singletonList(money));
		PirateGoods pirate = new PirateGoods();
		pirate.setId(4);
		pirate.setActive(true);
		pirate.setPirateType(CrewRole.GUNNER);
		pirate.setModifiedTime(modifiedTime);
		data.setPirateGoods(Collections.singletonList(pirate));
	}

	@Test
	public void signInGoodsAreStoredAndReadBack() {
		MarketDataManager data = new MarketDataManager();
		UniversalGoods ship = goods(10, GoodsType.SHIPS, "Sloop", "2026-01-01 10:00:00");
		// A ship with room for four board cannons; its sail and cannon point back to it by ship id
		// 10.
		ship.setMaxCannonBoard(4);
		UniversalGoods sail = goods(40, GoodsType.SAILS, "Jib", "2026-01-01 10:00:00");
		sail.setShipID(10);
		sail.setDefaultGood(true);
		UniversalGoods cannon = goods(30, GoodsType.CANNONS, "Carronade", "2026-01-01 10:00:00");
		cannon.setShipID(10);
		cannon.setDefaultGood(true);
		// A default BOW cannon becomes the ship's bow cannon; there is no default BOARD cannon, so
		// the board slot stays empty.
		cannon.setCannonType(CannonType.BOW);
		cannon.setDamage(12);
		UniversalGoods inactive = goods(31, GoodsType.CANNONS, "Old gun", "2026-01-01 10:00:00");
		// Goods 31 is stored inactive and must not come back in the cannon list.
		inactive.setActive(false);
		data.setGoods(Arrays.asList(ship, sail, cannon, inactive));
		MagicToShip magicToShip = new MagicToShip();
		magicToShip.setMagicId(2);
		magicToShip.setLimit(3);
		// Magic links are stored per ship goods id, here 10, and come back in that ship's magic
		// list.
		data.setMagicToShipsById(10, Collections.singletonList(magicToShip));
		storeOtherTables(data, "2026-01-01 10:00:00");

		List ships = data.getShipGoodsList();
		assertEquals(1, ships.size());
		ShipGoods sloop = (ShipGoods) ships.get(0);
		assertEquals("Sloop", sloop.getTitle());
		assertEquals(4, sloop.getMaxCannonBoard());
		assertEquals(Difficulty.MIDDLE, sloop.getShipType());
		assertEquals(40, sloop.getSailGoods().getId());
		assertEquals(30, sloop.getCannonBowGoods().getId());
		// Null because the only default cannon for ship 10 is a bow cannon.
		assertNull(sloop.getCannonBoardGoods());
		assertEquals(3, ((MagicToShip) sloop.getMagicToShipList().get(0)).getLimit());

		List cannons = data.getCannonGoodsList();
		// One cannon, not two: the inactive goods 31 is dropped.
		assertEquals(1, cannons.size());
		assertEquals(12, ((CannonGoods) cannons.get(0)).getDamage());
		assertEquals("Jib", ((SailGoods) data.getSailGoodsList().get(0)).getTitle());
		assertEquals(10, ((CannonBallGoods) data.getCannonBallGoodsList().get(0)).getCount());
		assertEquals(AbilityType.ARTILLERY, ((MagicGoods) data.getMagicGoodsList().get(0)).getAbilityType());
		MoneyGoods money = (MoneyGoods) data.getMoneyGoodsList().get(0);
		assertEquals(500, money.getCoins());
		assertTrue(money.isActive());
		PirateGoods pirate = (PirateGoods) data.getPirateGoodsList().get(0);
		assertEquals(CrewRole.GUNNER, pirate.getPirateType());
		assertTrue(pirate.isActive());
	}

	@Test
	public void newerGoodsReplaceTheRowAndGiveTheVersionForTheNextSignIn() {
		MarketDataManager data = new MarketDataManager();
		data.setGoods(Collections.singletonList(goods(40, GoodsType.SAILS, "Jib", "2026-01-01 10:00:00")));
		// Before every table holds goods there is no version: the next sign-in asks for all.
		assertNull(data.getLatestVersion());

		// Now the other four tables hold goods too, so a version can be given.
		storeOtherTables(data, "2026-01-01 10:00:00");
		// The same id 40 again, with a later modified time and a new title.
		data.setGoods(Collections.singletonList(goods(40, GoodsType.SAILS, "Spanker", "2026-03-02 08:30:00")));

		List sails = data.getSailGoodsList();
		// The newer goods replaced the row for id 40 rather than adding a second one.
		assertEquals(1, sails.size());
		assertEquals("Spanker", ((SailGoods) sails.get(0)).getTitle());
		// The version is now the replaced sail's newer modified time.
		assertEquals("2026-03-02 08:30:00", data.getLatestVersion());

		// A sign-in as a new player starts from an empty catalogue.
		data.clearAll();
		// clearAll empties the tables, so the version is absent again.
		assertEquals(0, data.getSailGoodsList().size());
		assertNull(data.getLatestVersion());
	}
}
