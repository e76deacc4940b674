package com.talbevan.piratesfight.client.activity.tabs.shop;

/**
 * What a GoodItemRequest does with the goods: buy them, sell them (ships), put them on a ship,
 * make a ship the default one, or take them off a ship.
 */
public enum ShopAction {
    BUY, SALE, PUT_ON_SHIP, SHIP_TO_DEFAULT, REMOVED_FROM_SHIP
}
