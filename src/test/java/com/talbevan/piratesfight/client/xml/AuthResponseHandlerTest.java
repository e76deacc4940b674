/*
 * Feeds XML sign-in answers to AuthResponseHandler through a namespace-aware SAX parser and checks
 * the AuthResponse it builds. The full answer covers the root's attributes, client data with ships
 * and statistic, friends, ship and cannon goods, purchased goods and information messages. The
 * shorter answers check the ship sort when goods ids are equal, and an answer that carries only a
 * status.
 */
package com.talbevan.piratesfight.client.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.Difficulty;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

public class AuthResponseHandlerTest {

	/**
	 * Parses as ServerConnection does: a namespace-aware SAX parser, so that localName is set.
	 */
	static void parse(String xml, DefaultHandler handler) throws Exception {
		// Each call builds a new factory and parser, so no parser state carries over between
		// tests.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}

	/**
	 * The ships appear with goods ids 20 then 10, so the sort the handler applies is visible; the
	 * answer has no sail goods list and no base location.
	 */
	private static final String ANSWER =
			"<auth-response status='SUCCESS' login='bob' password='secret' user-id='42' lc='7' host='127.0.0.1:8080'>"
			+ "<client-data id='42' login='bob' level='3' nextLevelProgress='40' coins='1200' pearls='15' shipLimit='2'>"
			+ "<ship id='2' idGoods='20' level='2' shipType='HARD' clientId='42' shipModel='brig'>"
			+ "<myCannonBoardGoods id='30' damage='10' count='4' cannonType='BOARD'/>"
			+ "<ms><m>brig_hull.rw</m><m>brig_sail.rw</m></ms>"
			+ "</ship>"
			+ "<ship id='1' idGoods='10' isDefaultShip='true' level='1' shipType='LIGHT' clientId='42' shipModel='sloop'>"
			+ "<listMagicToShip><magicToShip shipId='10' magicId='60' limit='2'/></listMagicToShip>"
			+ "</ship>"
			+ "<statistic countWinMaps='5' countLoseMaps='2'/>"
			+ "</client-data>"
			+ "<list-friends><friend isFriend='true' friendId='7' friendLogin='ann' online='true'/></list-friends>"
			+ "<shipGoodsList>"
			+ "<shipGoods goodsType='SHIPS' id='10' title='Sloop' level='1' modifiedTime='2026-01-01 10:00:00'>"
			+ "<shipSailGoods id='40' title='Jib'/>"
			+ "<listMagicToShip><magicToShip shipId='10' magicId='60' limit='2'/></listMagicToShip>"
			+ "</shipGoods>"
			+ "<shipGoods goodsType='SHIPS' id='20' title='Brig' level='2'/>"
			+ "</shipGoodsList>"
			+ "<cannonGoodsList>"
			+ "<cannonGoods goodsType='CANNONS' id='30' damage='10' count='4' cannonType='BOARD' startAngle='15' armorPiercing='3' minSpreadAngle='1.5'/>"
			+ "<cannonGoods goodsType='CANNONS' id='31' damage='25' count='1' cannonType='BOW'/>"
			+ "</cannonGoodsList>"
			+ "<purchasedGoodList><purchasedGood goodID='10' goodsType='SHIPS'/><purchasedGood goodID='30' goodsType='CANNONS'/></purchasedGoodList>"
			+ "<informationMessages><y m='Welcome back'/></informationMessages>"
			+ "</auth-response>";

	@Test
	public void signInAnswerGivesStatusClientDataAndGoods() throws Exception {
		AuthResponseHandler handler = new AuthResponseHandler();
		parse(ANSWER, handler);
		AuthResponse response = handler.getAuthResponse();

		assertEquals("SUCCESS", response.getStatus());
		assertEquals("bob", response.getLogin());
		// user-id gives the user id, and lc gives the location id, compared as a Long.
		assertEquals(42, response.getUserID());
		assertEquals(Long.valueOf(7), response.getLocationID());
		// The answer has no base location attribute, and it reads 0 rather than null.
		assertEquals(Long.valueOf(0), response.getBaseLocationID());
		assertEquals("127.0.0.1:8080", response.getHost());

		ClientData data = response.getClientData();
		assertEquals(1200, data.getCoins());
		assertEquals(15, data.getPearls());
		assertEquals(5, data.getStatistic().getCountWinMaps());
		// Ships come sorted by their goods id.
		Ship sloop = data.getShipList().get(0);
		Ship brig = data.getShipList().get(1);
		// After sorting, the goods-10 ship comes first although it was listed second.
		assertTrue(sloop.isDefaultShip());
		assertEquals(Difficulty.LIGHT, sloop.getShipType());
		assertEquals(60, ((MagicToShip) sloop.getMagicToShipList().get(0)).getMagicId());
		assertEquals(CannonType.BOARD, brig.getCannonBoardGoods().getCannonType());
		// The brig's only cannon does 10 damage with a count of 4: 10 times 4 gives 40.
		assertEquals(40, brig.getCannonWithMaxDamage().getDamage() * brig.getCannonWithMaxDamage().getCount());
		// Model names keep the order of their m elements, so the sail model is second.
		assertEquals("brig_sail.rw", brig.getModels().get(1));

		Friend friend = (Friend) response.getListFriends().get(0);
		assertEquals("ann", friend.getFriendLogin());
		// Both flags come from the friend element's attributes.
		assertTrue(friend.isFriend() && friend.getOnline());

		assertEquals(2, response.getShipGoodsList().size());
		ShipGoods shipGoods = (ShipGoods) response.getShipGoodsList().get(0);
		assertEquals("Jib", shipGoods.getSailGoods().getTitle());
		assertEquals(2, ((MagicToShip) shipGoods.getMagicToShipList().get(0)).getLimit());
		// The second ship goods has no sail element, so its sail stays null.
		assertNull(((ShipGoods) response.getShipGoodsList().get(1)).getSailGoods());
		CannonGoods cannon = (CannonGoods) response.getCannonGoodsList().get(0);
		// The start angle is an Integer and the spread angle a float, parsed from 15 and 1.5.
		assertEquals(Integer.valueOf(15), cannon.getStartAngle());
		assertEquals(1.5f, cannon.getMinSpreadAngle(), 0f);
		assertEquals(CannonType.BOW, ((CannonGoods) response.getCannonGoodsList().get(1)).getCannonType());
		// No sail goods list element was sent, so that list is null rather than empty.
		assertNull(response.getSailGoodsList());
		// With ship and cannon goods in the answer, the response reports goods to update.
		assertTrue(response.hasUpdateGoods());

		assertEquals(2, response.getPurchasedGoodList().size());
		assertEquals(GoodsType.CANNONS, ((PurchasedGood) response.getPurchasedGoodList().get(1)).getGoodsType());
		assertEquals("Welcome back", ((InformationMessage) response.getInformationMessages().get(0)).getMessage());
	}

	@Test
	public void twoShipsOfOneGoodsKeepTheServersOrder() throws Exception {
		AuthResponseHandler handler = new AuthResponseHandler();
		// the player owns two sloops: the sort by goods id leaves them as the server listed them
		parse("<auth-response status='SUCCESS'><client-data id='42' login='bob'>"
				+ "<ship id='1' idGoods='10' isDefaultShip='true'/><ship id='2' idGoods='10'/>"
				+ "</client-data></auth-response>", handler);
		ClientData data = handler.getAuthResponse().getClientData();
		// Both ships have goods id 10, so a stable sort keeps ship 1 before ship 2, as sent.
		assertEquals(1, data.getShipList().get(0).getId());
		assertEquals(2, data.getShipList().get(1).getId());
	}

	@Test
	public void answerWithoutGoodsAsksForNoUpdate() throws Exception {
		AuthResponseHandler handler = new AuthResponseHandler();
		// A root element with only a status and no children.
		parse("<auth-response status='PASSWORD_FAIL'/>", handler);
		AuthResponse response = handler.getAuthResponse();
		assertEquals("PASSWORD_FAIL", response.getStatus());
		// Without a client-data element the client data stays null and no goods update is
		// reported.
		assertNull(response.getClientData());
		assertTrue(!response.hasUpdateGoods());
	}
}
