/*
 * Returns a FleetStatus for the join; the same enum answers fleet creation and the sending and
 * removal of invites.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to accepting an invite.
 */
@Root(name = "accept-invite-response", strict = false)
public class AcceptInviteResponse {

    /**
     * Null if the server leaves the attribute out.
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
