/*
 * Result codes for a shop purchase or sale attempt: success, cancellation, or the specific rule
 * that blocked it.
 */
package com.talbevan.piratesfight.client.hints;

public enum ShopResult {
	
	OK, INC_COUNT, CANCEL, MONEY_ERROR, NO_MONEY, MIN_RATE_ERROR, ALREADY_BOUGHT_ERROR, SHIP_LEVEL_ERROR,
	LEVEL_ERROR, COUNT_ERROR, MAX_CANNON_ERROR, SHIP_CLIENT_ERROR, LEVEL_BUILDING_ERROR, SHIP_TYPE_ERROR,
	SALE_LAST_SHIP_ERROR, SHIP_ID_ERROR, SHIP_IN_BATTLE, NOT_OPEN

}
