package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/ship-to-default: the ship to make the player's default (battle) ship.
 */
@Root(name = "std-request")
public class ShipToDefaultRequest {
    @Attribute(name = "s", required = true)
    protected long shipId;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }
}
