/*
 * Holds the repair outcome as a single enum attribute; the root is strict, so unexpected content
 * makes parsing fail.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/ship-repair.
 */
@Root(name = "sr-response")
public class ShipRepairResponse {
    /**
     * Mandatory, and the value must be an OK, NO_MONEY or ERROR constant name, or reading fails.
     */
    @Attribute(name = "s", required = true)
    protected ShipRepairStatus shipRepairStatus;

    public ShipRepairStatus getShipRepairStatus() {
        return shipRepairStatus;
    }

    public void setShipRepairStatus(ShipRepairStatus shipRepairStatus) {
        this.shipRepairStatus = shipRepairStatus;
    }
}
