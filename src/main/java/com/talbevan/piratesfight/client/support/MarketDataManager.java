/*
 * Gathers the local market tables behind one object: ship-type goods, magic, pirate, money and
 * cannonball goods, plus magic-to-ship links, each in its own DAO created with the manager.
 * Setters pass server lists to the matching DAO, getters return that DAO's lists or default
 * entries, and clearAll empties every DAO. Sail, armor, cannon and ship goods all live in the
 * single ShipTypeDao. getLatestVersion combines the DAOs' modification times into one version
 * string.
 */
package com.talbevan.piratesfight.client.support;

import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.database.tables.CannonBallGoodsDao;
import com.talbevan.piratesfight.client.database.tables.MagicGoodsDao;
import com.talbevan.piratesfight.client.database.tables.MagicToShipDao;
import com.talbevan.piratesfight.client.database.tables.MoneyGoodsTable;
import com.talbevan.piratesfight.client.database.tables.PirateGoodsTable;
import com.talbevan.piratesfight.client.database.tables.ShipTypeDao;

import java.util.Arrays;
import java.util.List;

public class MarketDataManager {
	
	/**
	 * полный list - sail, cannon, armor ...
	 */
	private ShipTypeDao goodsCache = new ShipTypeDao();
	private MagicGoodsDao magicGoodsCache = new MagicGoodsDao();
	private PirateGoodsTable pirateGoodsCache = new PirateGoodsTable();
	private MoneyGoodsTable moneyGoodsCache = new MoneyGoodsTable();
	private CannonBallGoodsDao cannonBallGoodsCache = new CannonBallGoodsDao();
	
	/**
	 * Created in the constructor rather than at declaration, but like the other five DAOs it
	 * exists before any method can run.
	 */
	private MagicToShipDao magicToShipCache;

	public List getCannonGoodsList() {
		return goodsCache.loadCannons();
	}

	public List getArmorGoodsList() {
		return goodsCache.loadArmors();
	}

	public List getShipGoodsList() {
		return goodsCache.loadShips();
	}



	public MarketDataManager() {
		magicToShipCache = new MagicToShipDao();
	}

	public void clearAll() {
		goodsCache.deleteAll();
		magicGoodsCache.deleteAll();
		pirateGoodsCache.deleteAll();
		moneyGoodsCache.deleteAll();
		cannonBallGoodsCache.deleteAll();
		magicToShipCache.deleteAll();
	}

	/**
	 * Only this setter and the magic-to-ship setter call replace methods; the other setters call
	 * save methods.
	 */
	public void setGoods(List goodsList) {
		goodsCache.replaceAll(goodsList);
	}

	public void setMagicGoods(List magicList) {
		magicGoodsCache.saveAll(magicList);
	}

	public void setPirateGoods(List pirateList) {
		pirateGoodsCache.saveGoods(pirateList);
	}
	
	public void setMoneyGoods(List moneyList) {
		moneyGoodsCache.saveGoods(moneyList);
	}
	
	public void setCannonBallGoods(List cannonBallList) {
		cannonBallGoodsCache.saveAll(cannonBallList);
	}	

	public List getMagicGoodsList() {
		return magicGoodsCache.loadActive();
	}	

	public List getMoneyGoodsList() {
		return moneyGoodsCache.loadActiveGoods();
	}	

	public List getPirateGoodsList() {
		return pirateGoodsCache.loadActiveGoods();
	}	

	public List getCannonBallGoodsList() {
		return cannonBallGoodsCache.loadActive();
	}

	public List getSailGoodsList() {
		return goodsCache.loadSails();
	}

	/**
	 * Like the other by-id lookups, this delegates to a default-goods lookup in the ship-type DAO.
	 */
	public SailGoods getSailGoodsById(long object) {
		return goodsCache.getDefaultSailGoods(object);
	}

	public ArmorGoods getArmorGoodsById(long role) {
		return goodsCache.getDefaultArmorGoods(role);
	}

	public CannonGoods getCannonGoodsById(long goodId) {
		return goodsCache.getDefaultBoardCannon(goodId);
	}

	/**
	 * Despite the cannonball name, this delegates to getDefaultBowCannon in the ship-type DAO, not
	 * to the cannonball DAO.
	 */
	public CannonGoods getCannonBallGoodsById(long goodId) {
		return goodsCache.getDefaultBowCannon(goodId);
	}

	public CannonGoods getCannonFodderGoodsById(long goodId) {
		return goodsCache.getDefaultFodderCannon(goodId);
	}

	
	/**
	 * Returns null if any of the four compared times is missing. Otherwise it returns the greatest
	 * by plain string order, so the times must sort correctly as text: between "2" and "10", the
	 * result is "2".
	 */
	public String getLatestVersion() {
		String version1 = goodsCache.getLastModifiedTime();
		String version2 = cannonBallGoodsCache.getLatestModifiedTime();
		String version3 = magicGoodsCache.getLatestModifiedTime();
		pirateGoodsCache.getLatestModifiedTime();
		String version5 = moneyGoodsCache.getLatestModifiedTime();
		if (version1 == null || version2 == null || version3 == null || version5 == null) {
			System.out.println("null=");
			return null;
		} else {
			String[] versions = new String[]{version1, version2, version3, version5};
			// After the ascending sort of the four entries, index 3 holds the largest.
			Arrays.sort(versions);
			return versions[3];
		}
	}

	public List getMagicToShipsById(long shipId) {
		return magicToShipCache.findByShipId(shipId);
	}

	public void setMagicToShipsById(long shipId, List magicToShipList) {
		magicToShipCache.replaceForShip(shipId,  magicToShipList);
	}


}
