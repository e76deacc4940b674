package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a fleet action: its status, the repair price when the ship must be repaired first, and the invite-friends setting.
 */
@Root(name = "fleet-action-response", strict = false)
public class FleetActionResponse {

    @Attribute(name = "status", required = false)
    private FleetStatus status;
    @Attribute(name = "priceRepair", required = false)
    private int priceRepair;
    @Attribute(name = "invitefriends", required = false)
    private boolean inviteFriends;

    public FleetStatus getStatus() {
        return status;
    }

    public void setStatus(FleetStatus status) {
        this.status = status;
    }

    public int getPriceRepair() {
        return priceRepair;
    }

    public void setPriceRepair(int priceRepair) {
        this.priceRepair = priceRepair;
    }

    public boolean isInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(boolean inviteFriends) {
        this.inviteFriends = inviteFriends;
    }
}
