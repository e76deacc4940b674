/*
 * Returns the FleetStatus of a create-fleet request; that request carries no data, so status is
 * the only outcome.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a fleet creation.
 */
@Root(name = "create-fleet-response", strict = false)
public class CreateFleetResponse {

    /**
     * Null when the server leaves it out.
     */
    @Attribute(name = "status", required = false)
    private FleetStatus status;

    public FleetStatus getStatus() {
        return status;
    }

    public void setStatus(FleetStatus status) {
        this.status = status;
    }
}
