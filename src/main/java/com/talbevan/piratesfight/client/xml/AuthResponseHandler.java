/*
 * Builds an AuthResponse from a SAX parse of an authentication reply: startElement dispatches on
 * each element's local name, characters collects message text, and endElement closes the nested
 * states. The auth-response element must come before everything else, and client-data before any
 * element that writes into clientData, because later branches call setters on those objects
 * without checking for null. Each list is created on its first matching element and handed to its
 * owner at once, so later elements extend the owner's list in place. Ships are sorted only when
 * getAuthResponse is called.
 */
package com.talbevan.piratesfight.client.xml;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.shop.ShipComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class AuthResponseHandler extends XmlBaseHandler {
	/**
	 * Created by the auth-response element; most later branches write into it or into the
	 * clientData it holds.
	 */
	protected AuthResponse authResponse;

	private List ships;

	/**
	 * True from a ship start tag to its end tag; ship child elements are only applied while it is
	 * set, and they always go to the last ship in ships.
	 */
	private boolean inShip;

	/**
	 * List for the most recent ms element; the text of each following m element is appended here.
	 */
	private List models;

	private boolean inMessage;

	private List awards;

	private List magics;

	private LinkedList cannonBalls;

	private List news;

	private List ignoredItems;

	private List friends;

	private FleetInfo fleetInfo;

	/**
	 * Magic list of currentShip for the open shipGoods element; reset each time a new shipGoods
	 * starts.
	 */
	private List magicToShips;

	/**
	 * While true, every start element is routed to the nested shipGoods branch, whatever its name.
	 */
	private boolean inShipGoods;

	protected StringBuilder textBuffer = new StringBuilder();

	private ClientData clientData;

	/**
	 * Magic list of the ship currently open; reset at each ship start.
	 */
	private List shipMagics;

	private List informationMessages;

	public AuthResponse getAuthResponse() {
		// Sorts in place, and since this same list was passed to clientData through setShipList,
		// the client data sees the new order too; the sort runs again on every call.
		if (ships != null) {
			//sort ship
			Collections.sort(ships, new ShipComparator(this));
		}
		return authResponse;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("auth-response".equals(localName)) {
			authResponse = parseAuthResponse(attributes);
		} else if ("client-data".equals(localName)) {
			clientData = parseClientData(attributes);
			authResponse.setClientData(clientData);
		} else if ("ship".equals(localName)) {
			inShip = true;
			// Without this reset, the first magicToShip of a new ship would be appended to the
			// previous ship's list.
			shipMagics = null;
			if (ships == null) {
				ships = new ArrayList();
				clientData.setShipList(ships);
			}
			ships.add(parseShip(attributes));
		} else if ("magicToShip".equals(localName) && inShip) {
			// Only the first magicToShip of a ship creates and attaches a list; later ones append
			// to that same list.
			if (shipMagics == null) {
				shipMagics = new ArrayList();
				((Ship)ships.get(ships.size() - 1)).setMagicToShipList(shipMagics);
			}
			shipMagics.add(parseMagicToShip(attributes));
		} else if ("myCannonBoardGoods".equals(localName) && inShip) {
			((Ship)ships.get(ships.size() - 1)).setCannonBoardGoods(parseCannonGoods(attributes));
		} else if ("myCannonBowGoods".equals(localName) && inShip) {
			((Ship)ships.get(ships.size() - 1)).setCannonBowGoods(parseCannonGoods(attributes));
		} else if ("myCannonFodderGoods".equals(localName) && inShip) {
			((Ship)ships.get(ships.size() - 1)).setCannonFodderGoods(parseCannonGoods(attributes));
		} else if ("myArmorGoods".equals(localName) && inShip) {
			((Ship)ships.get(ships.size() - 1)).setArmorGoods(parseArmorGoods(attributes));
		} else if ("mySailGoods".equals(localName) && inShip) {
			((Ship)ships.get(ships.size() - 1)).setSailGoods(parseSailGoods(attributes));
		} else if ("ms".equals(localName) && inShip) {
			Ship ship = (Ship) ships.get(ships.size() - 1);
			// Each ms replaces models, so m elements are added to the ship whose ms came last.
			models = new ArrayList();
			ship.setModels(models);
		} else if ("m".equals(localName)) {
			// Set whether or not a ship is open; the collected text is added to models when the m
			// element ends.
			inMessage = true;
		} else if ("award".equals(localName)) {
			if (awards == null) {
				awards = new ArrayList();
				clientData.setAwards(awards);
			}
			awards.add(parseAward(attributes));
		} else if ("cannonball".equals(localName)) {
			if (cannonBalls == null) {
				cannonBalls = new LinkedList();
				clientData.setCannonBallList(cannonBalls);
			}
			cannonBalls.add(parseCannonBall(attributes));
		} else if ("magic".equals(localName)) {
			if (magics == null) {
				magics = new ArrayList();
				clientData.setMyMagicList(magics);
			}
			magics.add(parseMagic(attributes));
		} else if ("statistic".equals(localName)) {
			clientData.setStatistic(parseStatistic(attributes));
		} else if ("news".equals(localName)) {
			if (news == null) {
				news = new ArrayList();
				clientData.setNewsList(news);
			}
			news.add(parseNews(attributes));
		} else if ("ignoreItem".equals(localName)) {
			if (ignoredItems == null) {
				ignoredItems = new ArrayList();
				clientData.setIgnoreItems(ignoredItems);
			}
			ignoredItems.add(parseIgnoreItem(attributes));
		} else if ("list-friends".equals(localName)) {
			if(friends == null){
				friends = new ArrayList();
				authResponse.setListFriends(friends);
			}
		} else if ("friend".equals(localName)) {
			// Relies on an earlier list-friends element having created the list.
			friends.add(parseFriend(attributes));
			
		} else if ("fleetInfo".equals(localName)) {
			fleetInfo = parseFleetInfo(attributes);
			clientData.setFleetInfo(fleetInfo);
		} else if ("shipGoods".equals(localName) || inShipGoods) {
			if (inShipGoods) {
				// nested goods apply to the ship parsed by the base handler
				if ("shipSailGoods".equals(localName)) {
					currentShip.setSailGoods(parseSailGoods(attributes));
				} else if ("shipArmorGoods".equals(localName)) {
					currentShip.setArmorGoods(parseArmorGoods(attributes));
				} else if ("shipCannonBoardGoods".equals(localName)) {
					currentShip.setCannonBoardGoods(parseCannonGoods(attributes));
				} else if ("shipCannonBowGoods".equals(localName)) {
					currentShip.setCannonBowGoods(parseCannonGoods(attributes));
				} else if ("shipCannonFodderGoods".equals(localName)) {
					currentShip.setCannonFodderGoods(parseCannonGoods(attributes));
				} else if ("magicToShip".equals(localName)){
					if (magicToShips == null) {
						magicToShips = new ArrayList();
						currentShip.setMagicToShipList(magicToShips);
					}
					magicToShips.add(parseMagicToShip(attributes));
				}
			} else {
				inShipGoods = true;
				// Makes the first magicToShip inside this shipGoods start a new list attached to
				// currentShip.
				magicToShips = null;
				authResponse.setShipGoodsList(parseGoodsList(attributes));
			}
		} else if ("armorGoods".endsWith(localName)) {
			authResponse.setArmorGoodsList(parseGoodsList(attributes));
		} else if ("cannonGoods".endsWith(localName)) {
			authResponse.setCannonGoodsList(parseGoodsList(attributes));
		} else if ("cannonBallGoods".endsWith(localName)) {
			authResponse.setCannonBallGoodsList(parseGoodsList(attributes));
		} else if ("pirateGoods".endsWith(localName)) {
			authResponse.setPirateGoodsList(parseGoodsList(attributes));
		} else if ("sailGoods".endsWith(localName)) {
			authResponse.setSailGoodsList(parseGoodsList(attributes));
		} else if ("moneyGoods".endsWith(localName)) {
			authResponse.setMoneyGoodsList(parseGoodsList(attributes));
		} else if ("magicGoods".endsWith(localName)) {
			authResponse.setMagicGoodsList(parseGoodsList(attributes));
		} else if ("purchasedGood".endsWith(localName)) {
			authResponse.setPurchasedGoodList(parsePurchasedGood(attributes));
		}
		else if ("y".endsWith(localName)) {
			if(informationMessages == null){
				informationMessages = new ArrayList();
				authResponse.setInformationMessages(informationMessages);
			}
			informationMessages.add(parseInformationMessage(attributes));
		}
	}

	@Override
	public void characters(char[] chars, int start, int length) {
		// Text outside an m element is dropped. SAX may split one text node over several calls, so
		// chunks are appended and only joined when the element ends.
		if (inMessage) {
			textBuffer.append(new String(chars, start, length));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("m".equals(localName)) {
			inMessage = false;
			// The buffer is cleared after use so the next m element starts empty.
			models.add(textBuffer.toString());
			textBuffer.setLength(0);
		} else if ("ship".equals(localName)) {
			inShip = false;
		} else if ("shipGoods".equals(localName)) {
			inShipGoods = false;
		}
	}

	/**
	 * Reads the friend flag, id, login and online state from attributes, converting them with the
	 * base handler's parse helpers.
	 */
	private Friend parseFriend(Attributes attributes) {
		Friend friend = new Friend();
		
		String value = attributes.getValue("isFriend");
		friend.setFriend(parseBoolean(value));
		
		value = attributes.getValue("friendId");
		friend.setFriendId(parseInt(value));	
		
		value = attributes.getValue("friendLogin");
		friend.setFriendLogin(value);
		
		value = attributes.getValue("online");
		friend.setOnline(parseBoolean(value));	
		
		return friend;
	}

	private AuthResponse parseAuthResponse(Attributes attributes) {
		AuthResponse auth = new AuthResponse();
		// The password and login attributes are stored as given, without conversion.
		String value = attributes.getValue("password");
		auth.setPassword(value);
		value = attributes.getValue("login");
		auth.setLogin(value);
		value = attributes.getValue("lc");
		// The lc and blc attributes both go through parseLocationId, while user-id goes through
		// parseInt.
		long valLong = parseLocationId(value);
		auth.setLocationID(valLong);
		value = attributes.getValue("blc");
		valLong = parseLocationId(value);
		auth.setBaseLocationID(valLong);		
		value = attributes.getValue("host");
		auth.setHost(value);
		value = attributes.getValue("status");
		auth.setStatus(value);
		value = attributes.getValue("user-id");
		int intVal = parseInt(value);
		auth.setUserID(intVal);

		return auth;
	}
	
	/**
	 * The message text comes from the element's m attribute, not from its content as it does for
	 * the m element.
	 */
	private InformationMessage parseInformationMessage(Attributes attributes) {		
		InformationMessage message = new InformationMessage();		
		final String value = attributes.getValue("m");
		message.setMessage(value);				
		return message;
	}	
	
	
}
