package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * Buys one more place for a ship (/service/ship-buy-new-place); it carries nothing.
 */
@Root(name = "ship-buy-new-place-request", strict = false)
public class ShipBuyNewPlaceRequest implements Serializable {

}
