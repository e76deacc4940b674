/*
 * Answers an AsyncFleetRequest with a status attribute and an optional nested fleet element.
 * Either one may be absent, so a caller checks both for null.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fleet as it is now, or a status telling why there is none.
 */
@Root(name = "async-fleet-response", strict = false)
public class AsyncFleetResponse {

    /**
     * Read by the name of a FleetStatus constant.
     */
    @Attribute(name = "status", required = false)
    private FleetStatus status;
    /**
     * A full nested Fleet with its members, messages and channel; null when the server sends none.
     */
    @Element(name = "fleet", required = false)
    private Fleet fleet;

    public FleetStatus getStatus() {
        return status;
    }

    public void setStatus(FleetStatus status) {
        this.status = status;
    }

    public Fleet getFleet() {
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        this.fleet = fleet;
    }
}
