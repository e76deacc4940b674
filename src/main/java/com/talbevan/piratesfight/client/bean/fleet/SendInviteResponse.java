/*
 * Returns the FleetStatus of sending an invite.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a fleet invite.
 */
@Root(name = "send-invite-response", strict = false)
public class SendInviteResponse {

    /**
     * Null when the server leaves the attribute out; any other value must name a FleetStatus
     * constant.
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
