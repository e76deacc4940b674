package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/ship-block: blocks the current ship for a battle, and asks the server to
 * repair it on the way when the player turned auto-repair on for it.
 */
@Root(name = "sb-request")
public class ShipBlockRequest {
    @Attribute(name = "r", required = false)
    protected boolean autoRepair;

    public boolean isAutoRepair() {
        return autoRepair;
    }

    public void setAutoRepair(boolean autoRepair) {
        this.autoRepair = autoRepair;
    }
}
