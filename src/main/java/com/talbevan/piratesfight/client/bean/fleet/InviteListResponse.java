/*
 * Lists the received invites inside an <invites> wrapper of <invite> entries.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The invites the player has received.
 */
@Root(name = "invite-list-response", strict = false)
public class InviteListResponse {

    /**
     * Null, not empty, when the wrapper element is missing, so a caller checks for null before
     * iterating.
     */
    @ElementList(name = "invites", entry = "invite", required = false)
    private List<Invite> listInvite;

    public List<Invite> getListInvite() {
        return listInvite;
    }

    public void setListInvite(List<Invite> listInvite) {
        this.listInvite = listInvite;
    }
}
