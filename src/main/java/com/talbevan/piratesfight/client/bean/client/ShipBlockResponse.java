package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/ship-block: whether the ship is still blocked in an unfinished battle,
 * whether it is broken, and then the price of its repair.
 */
@Root(name = "sb-response")
public class ShipBlockResponse {
    @Attribute(name = "b", required = false)
    protected boolean shipBlock;

    @Attribute(name = "x", required = false)
    protected boolean shipBroken;

    @Attribute(name = "pr", required = false)
    protected int priceRepair;

    public boolean isShipBlock() {
        return shipBlock;
    }

    public void setShipBlock(boolean shipBlock) {
        this.shipBlock = shipBlock;
    }

    public boolean isShipBroken() {
        return shipBroken;
    }

    public void setShipBroken(boolean shipBroken) {
        this.shipBroken = shipBroken;
    }

    public int getPriceRepair() {
        return priceRepair;
    }

    public void setPriceRepair(int priceRepair) {
        this.priceRepair = priceRepair;
    }
}
