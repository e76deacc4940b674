/*
 * Returns the FleetStatus of an invite removal; strict = false makes the reader skip unknown XML.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to removing an invite.
 */
@Root(name = "remove-invite-response", strict = false)
public class RemoveInviteResponse {

    /**
     * Null when the attribute is absent.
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
