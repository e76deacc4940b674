/*
 * Simple XML bean for a fleet action request, written under the root element fleet-action-request.
 * The FleetAction in attribute "fa" is its only required value. An optional Message and the
 * forcedLoad flag go in child elements, and the other settings go in attributes. Callers fill it
 * through the setters, and each getter returns the field as it was set or read.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import com.talbevan.piratesfight.client.bean.chat.Message;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fleet-action-request")
public class FleetActionRequest {
    /**
     * Optional child element "m"; the type parameter fixes the class the serializer creates for
     * it.
     */
    @Element(name = "m", required = false, type = Message.class)
    private Message message;

    @Element(name = "forcedLoad", required = false)
    private boolean forcedLoad;
    /**
     * Required, so a document without "fa" cannot be read into this class.
     */
    @Attribute(name = "fa", required = true)
    private FleetAction fleetAction;

    @Attribute(name = "invitefriends", required = false)
    private boolean inviteFriends;

    @Attribute(name = "s", required = false)
    private ClientStatus clientStatus;

    /**
     * A primitive long, so when "clientID" is absent it stays 0 rather than null.
     */
    @Attribute(name = "clientID", required = false)
    private long clientID;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isForcedLoad() {
        return forcedLoad;
    }

    public void setForcedLoad(boolean forcedLoad) {
        this.forcedLoad = forcedLoad;
    }

    public ClientStatus getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(ClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    public FleetAction getFleetAction() {
        return fleetAction;
    }

    public void setFleetAction(FleetAction fleetAction) {
        this.fleetAction = fleetAction;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public boolean isInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(boolean inviteFriends) {
        this.inviteFriends = inviteFriends;
    }
}
