package com.talbevan.piratesfight.client.bean.tabs.market;

/**
 * The kinds of market goods. The goods tables store the ordinal, so new kinds go at the end.
 */
public enum GoodsType {

	SHIPS, CANNONS, ARMORS, SAILS, CANNON_BALLS, MAGIC, GOLD, OFFICERS

}
