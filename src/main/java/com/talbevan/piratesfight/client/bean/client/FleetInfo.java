package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Whether the player is in a fleet, and whether as its owner. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "fleetInfo", strict = false)
public class FleetInfo implements Serializable {

    @Attribute(name = "inFleet", required = false)
    private boolean inFleet;
    @Attribute(name = "owner", required = false)
    private boolean owner;

    public boolean isInFleet() {
        return inFleet;
    }

    public void setInFleet(boolean inFleet) {
        this.inFleet = inFleet;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

}
