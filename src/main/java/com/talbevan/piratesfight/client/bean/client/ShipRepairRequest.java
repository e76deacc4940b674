package com.talbevan.piratesfight.client.bean.client;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Repairs the player's ship.
 */
@Root(name = "ship-repair-request", strict = false)
public class ShipRepairRequest {

    @Attribute(name = "shipId", required = false)
    private long shipId;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }
}
