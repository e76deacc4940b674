/*
 * Addresses the invite by the receiver's client id, and sends the text as a child element, as
 * Invite does with its message.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Invites a player into the sender's fleet, with a message.
 */
@Root(name = "send-invite-request", strict = false)
public class SendInviteRequest {

    /**
     * Reads as 0 when unset, since a long cannot be null.
     */
    @Attribute(name = "receiverID", required = false)
    private long receiverID;
    /**
     * A null message is left out of the written XML.
     */
    @Element(name = "message", required = false)
    private String message;

    public long getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(long receiverID) {
        this.receiverID = receiverID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
