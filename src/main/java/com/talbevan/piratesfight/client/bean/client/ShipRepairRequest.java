/*
 * Names one ship by id; the root is strict, so unknown attributes or elements make parsing fail.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/ship-repair: the ship to repair.
 */
@Root(name = "sr-request")
public class ShipRepairRequest {
    /**
     * required = true, so reading fails if the "s" attribute is missing.
     */
    @Attribute(name = "s", required = true)
    protected long shipId;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }
}
