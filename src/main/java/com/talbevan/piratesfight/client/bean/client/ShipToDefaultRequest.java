/*
 * Holds only the id of the ship to make default, sent as the shipId attribute.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Makes one of the player's ships the default one (/service/ship-to-default).
 */
@Root(name = "ship-to-default-request", strict = false)
public class ShipToDefaultRequest implements Serializable {

    /**
     * A missing attribute leaves 0, since a primitive long cannot be null.
     */
    @Attribute(name = "shipId", required = false)
    private long shipId;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }

}
