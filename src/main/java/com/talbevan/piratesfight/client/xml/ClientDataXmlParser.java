/*
 * Builds one ClientDataResponse from the client data XML as a SAX handler. startElement dispatches
 * on the element name and fills the response, its ClientData and the current ship. endElement and
 * characters only track model text and the ship and shipGoods sections. Each list is created on
 * its first matching element and attached at once, so later elements append to the object the
 * response already holds. The caller parses the whole document, then calls getClientDataResponse,
 * which sorts the ships by id.
 */
package com.talbevan.piratesfight.client.xml;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class ClientDataXmlParser extends XmlBaseHandler {


	private ClientDataResponse clientDataResponse;
	private ClientData clientData;
	private List awards;
	private List magicList;
	/**
	 * True between a ship's start and end tags; the nested goods, magicToShip and ms branches
	 * apply only then.
	 */
	private boolean inShip;
	private List shipList;
	private LinkedList cannonBallList;
	private List newsList;
	private List ignoreItems;
	private FleetInfo fleetInfo;
	private List shipModels;
	private boolean inModelText;
	private List privateMessages;
	/**
	 * True inside shipGoods, where element names not caught by earlier branches are routed to the
	 * ship-goods handling.
	 */
	private boolean inShipGoods;
	private List shipMagicList;
	private List magicToShipList;


	/**
	 * Collects the text of the current m element, which characters may deliver in several chunks.
	 */
	protected StringBuilder textBuffer = new StringBuilder();

	public ClientDataXmlParser() {
		super();
	}

	public ClientDataResponse getClientDataResponse() {
		// Sorts in place on every call, by ascending ship id: ids 7, 2, 5 become 2, 5, 7. A ship
		// with a null id throws NullPointerException.
		if (shipList != null) {
			Collections.sort(shipList, new Comparator() {

				@Override
				public int compare(Object obj1, Object obj2) {
					Long id1 = ((Ship) obj1).getId();
					Long id2 = ((Ship) obj2).getId();
					return id1.compareTo(id2);
				}
			});
		}
		return clientDataResponse;
	}

	@Override
	public void startElement (String uri, String localName, String qName, Attributes att) {
		// Order matters: client-data-response must open before client-data, and client-data before
		// any element that adds to it, because those branches dereference the objects created
		// earlier.
		if("client-data-response".equals(localName)) {
			clientDataResponse = createClientDataResponse(att);
		} else if("client-data".equals(localName)) {
			clientData = parseClientData(att);
			clientDataResponse.setClientData(clientData);
		} else if ("ship".equals(localName)) {
			inShip = true;
			// Reset for each ship, so every ship gets its own magic list instead of appending to
			// the previous ship's.
			magicToShipList = null;
			if (shipList == null) {
				shipList = new ArrayList();
				clientData.setShipList(shipList);
			}
			shipList.add(parseShip(att));
		} else if ("magicToShip".equals(localName) && inShip) {
			if (magicToShipList == null) {
				magicToShipList = new ArrayList();
				// The current ship is the last one added to shipList.
				Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
				currentShip.setMagicToShipList(magicToShipList);
			}
			magicToShipList.add(parseMagicToShip(att));
		} else if ("myCannonBoardGoods".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			currentShip.setCannonBoardGoods(parseCannonGoods(att));
		} else if ("myCannonBowGoods".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			currentShip.setCannonBowGoods(parseCannonGoods(att));
		} else if ("myCannonFodderGoods".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			currentShip.setCannonFodderGoods(parseCannonGoods(att));
		} else if ("myArmorGoods".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			currentShip.setArmorGoods(parseArmorGoods(att));
		} else if ("mySailGoods".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			currentShip.setSailGoods(parseSailGoods(att));
		} else if ("ms".equals(localName) && inShip) {
			Ship currentShip = ((Ship) shipList.get(shipList.size()-1));
			// Each ms element starts a new model list on the current ship, and later m texts are
			// added to it.
			shipModels = new ArrayList();
			currentShip.setModels(shipModels);
		} else if ("m".equals(localName)) {
			// Not gated by inShip: an m element adds to whichever model list was created last.
			inModelText = true;
		} else if ("fleetInfo".equals(localName)) {
			fleetInfo = parseFleetInfo(att);
			clientData.setFleetInfo(fleetInfo);
		} else if ("award".equals(localName)) {
			if (awards == null) {
				awards = new ArrayList();
				clientData.setAwards(awards);
			}
			awards.add(parseAward(att));
		} else if ("cannonball".equals(localName)) {
			if (cannonBallList == null) {
				cannonBallList = new LinkedList();
				clientData.setCannonBallList(cannonBallList);
			}
			cannonBallList.add(parseCannonBall(att));
		} else if ("magic".equals(localName)) {
			if (magicList == null) {
				magicList = new ArrayList();
				clientData.setMyMagicList(magicList);
			}
			magicList.add(parseMagic(att));
		} else if ("statistic".equals(localName)) {
			clientData.setStatistic(parseStatistic(att));
		} else if ("news".equals(localName)) {
			if (newsList == null) {
				newsList = new ArrayList();
				clientData.setNewsList(newsList);
			}
			newsList.add(parseNews(att));
		} else if ("ignoreItem".equals(localName)) {
			if (ignoreItems == null) {
				ignoreItems = new ArrayList();
				clientData.setIgnoreItems(ignoreItems);
			}
			ignoreItems.add(parseIgnoreItem(att));
		} else if ("pM".equals(localName)) {
			if (privateMessages == null) {
				privateMessages = new ArrayList();
				clientData.setPrivateMessages(privateMessages);
			}
			privateMessages.add(createPrivateMessage(att));
		} else if("shipGoods".equals(localName) || inShipGoods == true) {
			if (inShipGoods == true) { //inside shipGoods
				if("shipSailGoods".equals(localName)) {
					currentShip.setSailGoods(parseSailGoods(att));
				} else if("shipArmorGoods".equals(localName)) {
					currentShip.setArmorGoods(parseArmorGoods(att));
				} else if("shipCannonBoardGoods".equals(localName)) {
					currentShip.setCannonBoardGoods(parseCannonGoods(att));
				} else if("shipCannonBowGoods".equals(localName)) {
					currentShip.setCannonBowGoods(parseCannonGoods(att));
				} else if("shipCannonFodderGoods".equals(localName)) {
					currentShip.setCannonFodderGoods(parseCannonGoods(att));
				} else if("magicToShip".equals(localName)) {
					if (shipMagicList == null) {
						shipMagicList = new ArrayList();
						currentShip.setMagicToShipList(shipMagicList);
					}
					shipMagicList.add(parseMagicToShip(att));
				}
			} else { // outside shipGoods
				inShipGoods = true;
				// Clears the ship magic list so each shipGoods section starts a fresh one.
				shipMagicList = null;
				clientDataResponse.setShipGoodsList(parseGoodsList(att));
			}
		} else if("armorGoods".endsWith(localName)) {
			clientDataResponse.setArmorGoodsList(parseGoodsList(att));
		} else if("cannonGoods".endsWith(localName)) {
			clientDataResponse.setCannonGoodsList(parseGoodsList(att));
		} else if("cannonBallGoods".endsWith(localName)) {
			clientDataResponse.setCannonBallGoodsList(parseGoodsList(att));
		} else if("pirateGoods".endsWith(localName)) {
			clientDataResponse.setPirateGoodsList(parseGoodsList(att));
		} else if("sailGoods".endsWith(localName)) {
			clientDataResponse.setSailGoodsList(parseGoodsList(att));
		} else if("moneyGoods".endsWith(localName)) {
			clientDataResponse.setMoneyGoodsList(parseGoodsList(att));
		} else if("magicGoods".endsWith(localName)) {
			clientDataResponse.setMagicGoodsList(parseGoodsList(att));
		} else if("purchasedGood".endsWith(localName)) {
			clientDataResponse.setPurchasedGoodList(parsePurchasedGood(att));
		}
			
	}

	@Override
	public void characters(char[] chars, int start, int length) {
		// Text outside m elements is ignored.
		if (inModelText) {
			textBuffer.append(new String(chars, start, length));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if ("m".equals(localName)) {
			inModelText = false;
			// The buffer is emptied after each model so that texts do not run together.
			shipModels.add(textBuffer.toString());
			textBuffer.setLength(0);
		} else if ("ship".equals(localName)) {
			inShip = false;
		} else if ("shipGoods".equals(localName)) {
			inShipGoods = false;
		} 
	}

	/**
	 * Only the m attribute is read into the message.
	 */
	private PrivateMessage createPrivateMessage(Attributes attr) {
		PrivateMessage privateMessage = new PrivateMessage();
		privateMessage.setMessage(attr.getValue("m"));
		return privateMessage;
	}


	/**
	 * The attributes are not read; a new, empty response is returned.
	 */
	private ClientDataResponse createClientDataResponse(Attributes attr) {
		ClientDataResponse clientDataResponse = new ClientDataResponse();
		return clientDataResponse;
	}




}
