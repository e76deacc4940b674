/*
 * An invite into another player's fleet. The owner's id and login travel as attributes, and the
 * message travels as a child element rather than an attribute.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An invite into the fleet of ownerID.
 */
@Root(name = "invite", strict = false)
public class Invite {

    /**
     * The id to pass back as ownerID in an AcceptInviteRequest or a RemoveInviteRequest.
     */
    @Attribute(name = "ownerID", required = false)
    private long ownerID;
    @Attribute(name = "ownerLogin", required = false)
    private String ownerLogin;
    /**
     * Read from the element's text; null when the invite has no message.
     */
    @Element(name = "message", required = false)
    private String message;

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerLogin() {
        return ownerLogin;
    }

    public void setOwnerLogin(String ownerLogin) {
        this.ownerLogin = ownerLogin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
