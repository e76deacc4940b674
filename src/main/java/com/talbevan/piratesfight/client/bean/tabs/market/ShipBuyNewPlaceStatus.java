package com.talbevan.piratesfight.client.bean.tabs.market;

/**
 * The outcome of buying one more ship place: bought, not enough money, or called off.
 */
public enum ShipBuyNewPlaceStatus {

	OK, NO_MONEY, CANCELED

}
