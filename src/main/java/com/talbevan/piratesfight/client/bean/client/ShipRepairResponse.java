package com.talbevan.piratesfight.client.bean.client;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a ship repair.
 */
@Root(name = "ship-repair-response", strict = false)
public class ShipRepairResponse {

    @Attribute(name = "status", required = false)
    private ShipRepairStatus shipRepairStatus;

    public ShipRepairStatus getShipRepairStatus() {
        return shipRepairStatus;
    }

    public void setShipRepairStatus(ShipRepairStatus shipRepairStatus) {
        this.shipRepairStatus = shipRepairStatus;
    }
}
