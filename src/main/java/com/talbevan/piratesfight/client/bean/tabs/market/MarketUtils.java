package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The market as the screens see it: the goods lists loaded from the local database at sign-in,
 * the progress trees fetched from the server (kept for a while), the ship experience transfer
 * figures, and the player's purchased goods (the app's stored list).
 */
public class MarketUtils {

	private static List<ShipGoods> shipGoodsList;
	private static List<CannonGoods> cannonGoodsList;
	private static List<ArmorGoods> armorGoodsList;
	private static List<SailGoods> sailGoodsList;
	private static List<CannonBallGoods> cannonBallGoodsList;
	private static List<MagicGoods> magicGoodsList;
	private static List<MoneyGoods> moneyGoodsList;
	private static List<PirateGoods> pirateGoodsList;

	/**
	 * Progress trees by tree id (0 is the main tree, otherwise the ship goods id).
	 */
	private static Map<Long, Tree> trees = new HashMap<Long, Tree>();

	/**
	 * Until this time (ms) the cached trees are used instead of asking the server again.
	 */
	private static long nextTreeRequest;

	private static int minShipExp;
	private static int maxShipExp;
	private static int currentShipExp;
	private static int priceTransGame;
	private static int priceTransReal;
	private static List shipIdsList;

	/**
	 * The ship the market shows: the ship with this id when set, else the ship at shipIndex.
	 */
	private static long marketSelectedShipId;
	private static int shipIndex;

	public static List<ShipGoods> getShipGoodsList() {
		return shipGoodsList;
	}

	public static void setShipGoodsList(List list) {
		shipGoodsList = list;
	}

	public static List<CannonGoods> getCannonGoodsList() {
		return cannonGoodsList;
	}

	public static void setCannonGoodsList(List list) {
		cannonGoodsList = list;
	}

	public static List<ArmorGoods> getArmorGoodsList() {
		return armorGoodsList;
	}

	public static void setArmorGoodsList(List list) {
		armorGoodsList = list;
	}

	public static List<SailGoods> getSailGoodsList() {
		return sailGoodsList;
	}

	public static void setSailGoodsList(List list) {
		sailGoodsList = list;
	}

	public static List<CannonBallGoods> getCannonBallGoodsList() {
		return cannonBallGoodsList;
	}

	public static void setCannonBallGoodsList(List list) {
		cannonBallGoodsList = list;
	}

	public static List<MagicGoods> getMagicGoodsList() {
		return magicGoodsList;
	}

	public static void setMagicGoodsList(List list) {
		magicGoodsList = list;
	}

	public static List<MoneyGoods> getMoneyGoodsList() {
		return moneyGoodsList;
	}

	public static void setMoneyGoodsList(List list) {
		moneyGoodsList = list;
	}

	public static void setPirateGoodsList(List list) {
		pirateGoodsList = list;
	}

	/**
	 * The goods of that kind with that id, or null.
	 */
	public static Goods findGoods(long id, GoodsType goodsType) {
		List list;
		switch (goodsType) {
			case SHIPS:
				list = shipGoodsList;
				break;
			case CANNONS:
				list = cannonGoodsList;
				break;
			case ARMORS:
				list = armorGoodsList;
				break;
			case SAILS:
				list = sailGoodsList;
				break;
			case CANNON_BALLS:
				list = cannonBallGoodsList;
				break;
			case MAGIC:
				list = magicGoodsList;
				break;
			case GOLD:
				list = moneyGoodsList;
				break;
			default:
				list = pirateGoodsList;
				break;
		}
		if (list != null) {
			for (Object object : list) {
				Goods goods = (Goods) object;
				if (goods.getId() == id) {
					return goods;
				}
			}
		}
		return null;
	}

	public static MagicGoods findMagicGoodsById(long id) {
		return (MagicGoods) findGoods(id, GoodsType.MAGIC);
	}

	/**
	 * How many of this magic the player owns.
	 */
	public static int findCountMagic(long magicId) {
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		if (clientData != null && clientData.getMyMagicList() != null) {
			for (MagicGoods magic : clientData.getMyMagicList()) {
				if (magic.getId() == magicId) {
					return magic.getCount();
				}
			}
		}
		return 0;
	}

	/**
	 * How many cannon balls of this sub type the player owns.
	 */
	public static int getCountBall(int subType) {
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		if (clientData != null && clientData.getCannonBallList() != null) {
			for (CannonBall cannonBall : clientData.getCannonBallList()) {
				if (cannonBall.getSubType() == subType) {
					return cannonBall.getCount();
				}
			}
		}
		return 0;
	}

	/**
	 * The active goods of the list that the shop offers: for magic and a ship that names the
	 * magic it carries, only that magic.
	 */
	public static List filterGoodsData(List goodsList, GoodsType goodsType, Ship ship, ClientData clientData) {
		List result = new ArrayList();
		if (goodsList == null) {
			return result;
		}
		for (Object object : goodsList) {
			Goods goods = (Goods) object;
			if (!goods.isActive()) {
				continue;
			}
			if (goodsType == GoodsType.MAGIC && ship != null && ship.getMagicToShipList() != null
					&& findMagicToShip(ship.getMagicToShipList(), goods.getId()) == null) {
				continue;
			}
			result.add(goods);
		}
		return result;
	}

	/**
	 * The active cannons of one cannon type that fit the ship: its ship type and at most its
	 * level.
	 */
	public static List filterCannonGoodsData(List goodsList, GoodsType goodsType, CannonType cannonType, Ship ship, ClientData clientData) {
		List result = new ArrayList();
		for (Object object : filterGoodsData(goodsList, goodsType, ship, clientData)) {
			CannonGoods cannonGoods = (CannonGoods) object;
			if (cannonGoods.getCannonType() == cannonType
					&& (ship == null || (cannonGoods.getShipType() == ship.getShipType()
					&& cannonGoods.getShipLevel() <= ship.getLevel()))) {
				result.add(cannonGoods);
			}
		}
		return result;
	}

	private static MagicToShip findMagicToShip(List magicToShipList, long magicId) {
		for (Object object : magicToShipList) {
			MagicToShip magicToShip = (MagicToShip) object;
			if (magicToShip.getMagicId() == magicId) {
				return magicToShip;
			}
		}
		return null;
	}

	/**
	 * Whether the goods are what the market's ship is or carries: the ship itself, its sail, its
	 * armor or one of its cannons.
	 */
	public static boolean isSet(Goods goods) {
		Ship ship = getSelectedShip();
		if (ship == null || goods == null) {
			return false;
		}
		if (goods.getGoodsType() == GoodsType.SHIPS) {
			return ship.getIdGoods() == goods.getId();
		}
		return isFitted(ship, goods);
	}

	/**
	 * Whether the goods are fitted on the player's ship of these ship goods, or, for a ship the
	 * player does not own, on the ship goods as sold.
	 */
	public static boolean isItemHangInSelectedShip(Goods goods, ShipGoods shipGoods) {
		if (shipGoods == null || goods == null) {
			return false;
		}
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		for (Ship ship : clientData == null || clientData.getShipList() == null ? new ArrayList<Ship>() : clientData.getShipList()) {
			if (ship.getIdGoods() == shipGoods.getId() && goods.getGoodsType() != GoodsType.SHIPS) {
				return isFitted(ship, goods);
			}
		}
		switch (goods.getGoodsType()) {
			case SHIPS:
				return shipGoods.getId() == goods.getId();
			case SAILS:
				return isSame(shipGoods.getSailGoods(), goods);
			case ARMORS:
				return isSame(shipGoods.getArmorGoods(), goods);
			case CANNONS:
				return isSame(shipGoods.getCannonBoardGoods(), goods) || isSame(shipGoods.getCannonBowGoods(), goods)
						|| isSame(shipGoods.getCannonFodderGoods(), goods);
			default:
				return false;
		}
	}

	/** Whether the ship carries the goods as its sail, armor or one of its cannons. */
	private static boolean isFitted(Ship ship, Goods goods) {
		switch (goods.getGoodsType()) {
			case SAILS:
				return isSame(ship.getSailGoods(), goods);
			case ARMORS:
				return isSame(ship.getArmorGoods(), goods);
			case CANNONS:
				return isSame(ship.getCannonBoardGoods(), goods) || isSame(ship.getCannonBowGoods(), goods)
						|| isSame(ship.getCannonFodderGoods(), goods);
			default:
				return false;
		}
	}

	private static boolean isSame(Goods fitted, Goods goods) {
		return fitted != null && fitted.getId() == goods.getId();
	}

	private static Ship getSelectedShip() {
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		if (clientData == null || clientData.getShipList() == null || clientData.getShipList().isEmpty()) {
			return null;
		}
		List<Ship> ships = clientData.getShipList();
		if (marketSelectedShipId != 0) {
			for (Ship ship : ships) {
				if (ship.getId() == marketSelectedShipId) {
					return ship;
				}
			}
		}
		return ships.get(shipIndex < ships.size() ? shipIndex : ClientUtils.getShipIndex());
	}

	public static void setMarketSelectedShipId(long shipId) {
		marketSelectedShipId = shipId;
	}

	public static void setShipIndex(int index) {
		shipIndex = index;
		marketSelectedShipId = 0;
	}

	/**
	 * Whether the player owns these goods (the app's purchased goods).
	 */
	public static boolean isPurchaseGood(GoodsType goodsType, long goodId) {
		return findPurchasedGood(goodsType, goodId) != null;
	}

	public static void addPurchasedGood(GoodsType goodsType, long goodId) {
		List list = PiratesFightApp.getInstance().getPurchasedGoods();
		if (list == null) {
			list = new ArrayList();
			PiratesFightApp.getInstance().savePurchasedGoods(list);
		}
		PurchasedGood purchasedGood = new PurchasedGood();
		purchasedGood.setGoodsType(goodsType);
		purchasedGood.setGoodID(goodId);
		list.add(purchasedGood);
	}

	public static void removePurchasedGood(GoodsType goodsType, long goodId) {
		PurchasedGood purchasedGood = findPurchasedGood(goodsType, goodId);
		if (purchasedGood != null) {
			PiratesFightApp.getInstance().getPurchasedGoods().remove(purchasedGood);
		}
	}

	private static PurchasedGood findPurchasedGood(GoodsType goodsType, long goodId) {
		List list = PiratesFightApp.getInstance().getPurchasedGoods();
		if (list != null) {
			for (Object object : list) {
				PurchasedGood purchasedGood = (PurchasedGood) object;
				if (purchasedGood.getGoodsType() == goodsType && purchasedGood.getGoodID() == goodId) {
					return purchasedGood;
				}
			}
		}
		return null;
	}

	public static void addTree(long treeId, Tree tree) {
		trees.put(treeId, tree);
	}

	public static Tree getTree(long treeId) {
		return trees.get(treeId);
	}

	public static void removeTreeItem(long treeId) {
		trees.remove(treeId);
	}

	public static void clearTrees() {
		trees.clear();
	}

	public static long getNextTreeRequest() {
		return nextTreeRequest;
	}

	public static void setNextTreeRequest(long time) {
		nextTreeRequest = time;
	}

	public static int getMinShipExp() {
		return minShipExp;
	}

	public static void setMinShipExp(int exp) {
		minShipExp = exp;
	}

	public static int getMaxShipExp() {
		return maxShipExp;
	}

	public static void setMaxShipExp(int exp) {
		maxShipExp = exp;
	}

	public static int getCurrentShipExp() {
		return currentShipExp;
	}

	public static void setCurrentShipExp(int exp) {
		currentShipExp = exp;
	}

	public static int getPriceTransGame() {
		return priceTransGame;
	}

	public static void setPriceTransGame(int price) {
		priceTransGame = price;
	}

	public static int getPriceTransReal() {
		return priceTransReal;
	}

	public static void setPriceTransReal(int price) {
		priceTransReal = price;
	}

	public static List getShipIdsList() {
		return shipIdsList;
	}

	public static void setShipIdsList(List ids) {
		shipIdsList = ids;
	}

}
