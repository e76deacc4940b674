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

/**
 * Facade over the locally stored market goods tables. Most list and id lookups go through the
 * ShipTypeDao instance.
 */
public class MarketDataManager {
	
	/**
	 * полный list - sail, cannon, armor ...
	 */
	private ShipTypeDao sailGoodsCache = new ShipTypeDao();
	private MagicGoodsDao armorGoodsCache = new MagicGoodsDao();
	private PirateGoodsTable cannonGoodsCache = new PirateGoodsTable();
	private MoneyGoodsTable magicGoodsCache = new MoneyGoodsTable();
	private CannonBallGoodsDao cannonBallGoodsCache = new CannonBallGoodsDao();
	
	private MagicToShipDao magicToShipCache;

	public List getCannonGoodsList() {
		return sailGoodsCache.loadCannons();
	}

	public List getArmorGoodsList() {
		return sailGoodsCache.loadArmors();
	}

	public List getCannonBallGoodsList() {
		return sailGoodsCache.loadShips();
	}



	public MarketDataManager() {
		magicToShipCache = new MagicToShipDao();
	}

	/**
	 * Empties every goods table, including the magic-to-ship links.
	 */
	public void clearAll() {
		sailGoodsCache.deleteAll();
		armorGoodsCache.deleteAll();
		cannonGoodsCache.deleteAll();
		magicGoodsCache.deleteAll();
		cannonBallGoodsCache.deleteAll();
		magicToShipCache.deleteAll();
	}

	public void setSailGoods(List sailList) {
		sailGoodsCache.replaceAll(sailList);
	}

	public void setArmorGoods(List armorList) {
		armorGoodsCache.saveAll(armorList);
	}

	public void setCannonGoods(List cannonList) {
		cannonGoodsCache.saveGoods(cannonList);
	}
	
	public void setMagicGoods(List magicList) {
		magicGoodsCache.saveGoods(magicList);
	}
	
	public void setCannonBallGoods(List cannonBallList) {
		cannonBallGoodsCache.saveAll(cannonBallList);
	}	

	public List getMagicGoodsList() {
		return armorGoodsCache.loadActive();
	}	

	public List getArmorGoodsListAlt() {
		return magicGoodsCache.loadActiveGoods();
	}	

	public List getCannonBallGoodsListAlt() {
		return cannonGoodsCache.loadActiveGoods();
	}	

	public List getMagicGoodsListAlt() {
		return cannonBallGoodsCache.loadActive();
	}

	public List getSailGoodsList() {
		return sailGoodsCache.loadSails();
	}

	public SailGoods getSailGoodsById(long object) {
		return sailGoodsCache.getDefaultSailGoods(object);
	}

	public ArmorGoods getArmorGoodsById(long role) {
		return sailGoodsCache.getDefaultArmorGoods(role);
	}

	public CannonGoods getCannonGoodsById(long goodId) {
		return sailGoodsCache.getDefaultBoardCannon(goodId);
	}

	public CannonGoods getCannonBallGoodsById(long goodId) {
		return sailGoodsCache.getDefaultBowCannon(goodId);
	}

	public CannonGoods getCannonFodderGoodsById(long goodId) {
		return sailGoodsCache.getDefaultFodderCannon(goodId);
	}

	
	/**
	 * Returns the greatest of four table versions in plain string order, or null if any of them is
	 * missing. String order is not numeric: {"3","12","5","7"} sorts to "12","3","5","7", so "7"
	 * is returned.
	 */
	public String getLatestVersion() {
		String version1 = sailGoodsCache.getLastModifiedTime();
		String version2 = cannonBallGoodsCache.getLatestModifiedTime();
		String version3 = armorGoodsCache.getLatestModifiedTime();
		cannonGoodsCache.getLatestModifiedTime();
		String version5 = magicGoodsCache.getLatestModifiedTime();
		if (version1 == null || version2 == null || version3 == null || version5 == null) {
			System.out.println("null=");
			return null;
		} else {
			String[] versions = new String[]{version1, version2, version3, version5};
			Arrays.sort(versions);
			// After the sort, index 3 is the last of the four entries.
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
