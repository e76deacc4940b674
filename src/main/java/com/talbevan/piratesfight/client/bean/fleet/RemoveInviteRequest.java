/*
 * Drops the invite from the fleet whose owner has the id ownerID, the same key that Invite
 * carries.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Removes the invite of the fleet owned by ownerID.
 */
@Root(name = "remove-invite-request", strict = false)
public class RemoveInviteRequest {

    /**
     * A missing attribute reads as 0.
     */
    @Attribute(name = "ownerID", required = false)
    private long ownerID;

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }
}
