/*
 * Runs one client-data-response XML document through ClientDataXmlParser and checks what the
 * parsed ClientDataResponse holds. The document covers the client's counters, ships, fleet state,
 * cannonballs, magic goods, ignore entries and private messages, plus the purchased-goods list.
 * The parser is handed to AuthResponseHandlerTest.parse together with the XML, and the result is
 * read back only after that call returns.
 */
package com.talbevan.piratesfight.client.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;

import org.junit.Test;

public class ClientDataXmlParserTest {

	@Test
	public void clientDataAnswerGivesFriendsMessagesAndPurchasedGoods() throws Exception {
		ClientDataXmlParser parser = new ClientDataXmlParser();
		AuthResponseHandlerTest.parse(
				"<client-data-response>"
				+ "<client-data id='42' login='bob' coins='900' requestCountFriends='2' requestCountUnreadDialog='1' tutorBattleLevel='3'>"
				+ "<ship id='5' idGoods='20' shipType='MIDDLE'/><ship id='4' idGoods='10' shipType='LIGHT'/>"
				+ "<fleetInfo inFleet='true' owner='false'/>"
				+ "<cannonball subType='1' count='40' damageCoef='0.8'/>"
				+ "<magic goodsType='MAGIC' id='60' count='3' abilityType='SELF'/>"
				+ "<ignoreItem ignoreClientID='9' login='troll' privateMessage='true'/>"
				+ "<pM m='Your fleet is waiting'/><pM m='Ann sent you a gift'/>"
				+ "</client-data>"
				+ "<purchasedGoodList><purchasedGood goodID='10' goodsType='SHIPS'/><purchasedGood goodID='60' goodsType='MAGIC'/></purchasedGoodList>"
				+ "</client-data-response>", parser);
		ClientDataResponse response = parser.getClientDataResponse();
		ClientData data = response.getClientData();

		assertEquals(900, data.getCoins());
		assertEquals(2, data.getRequestCountFriends());
		assertEquals(Integer.valueOf(3), data.getTutorBattleLevel());
		// Ships come sorted by id.
		assertEquals(4, data.getShipList().get(0).getId());
		// fleetInfo gives inFleet='true' and owner='false', so the two flags are checked in
		// opposite directions.
		assertTrue(data.getFleetInfo().isInFleet());
		assertFalse(data.getFleetInfo().isOwner());
		assertEquals(40, data.getCannonBallList().get(0).getCount());
		// A delta of 0 requires exactly the float 0.8f that the damageCoef='0.8' attribute
		// produces.
		assertEquals(0.8f, data.getCannonBallList().get(0).getDamageCoef(), 0f);
		MagicGoods magic = data.getMyMagicList().get(0);
		// The goodsType attribute text 'MAGIC' is expected to become the GoodsType.MAGIC constant.
		assertEquals(GoodsType.MAGIC, magic.getGoodsType());
		assertEquals(3, magic.getCount());
		IgnoreItem ignored = data.getIgnoreItems().get(0);
		assertEquals("troll", ignored.getLogin());
		// The ignore entry sets only privateMessage, so battle-message ignoring is expected to
		// stay false when its attribute is absent.
		assertTrue(ignored.isPrivateMessage() && !ignored.isBattleMessage());

		assertEquals(2, data.getPrivateMessages().size());
		// Index 1 is the second pM element in the document, so the messages are expected in
		// document order.
		assertEquals("Ann sent you a gift", ((PrivateMessage) data.getPrivateMessages().get(1)).getMessage());

		// purchasedGoodList sits beside client-data, not inside it, so its entries are read from
		// the response rather than from ClientData.
		assertEquals(2, response.getPurchasedGoodList().size());
		PurchasedGood purchased = (PurchasedGood) response.getPurchasedGoodList().get(1);
		assertEquals(60, purchased.getGoodID());
		assertEquals(GoodsType.MAGIC, purchased.getGoodsType());
	}
}
