/*
 * One fleet as the server sends it. Members and messages arrive as wrapped lists, and
 * getFleetMember searches the members by client id. Absent attributes and elements leave the Java
 * defaults: 0 for ownerID and null for every other field.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import java.util.List;

import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A fleet: its owner, state, members, new chat messages and its voice channel.
 */
@Root(name = "fleet", strict = false)
public class Fleet {

    /**
     * The key of the fleet: invites and accept or remove requests name a fleet by this owner id.
     */
    @Attribute(name = "ownerID", required = false)
    private long ownerID;
    @Attribute(name = "fleetState", required = false)
    private FleetState fleetState;
    /**
     * Read from a <fleetMembers> wrapper that holds <fleet-member> entries; the field is null, not
     * an empty list, when the wrapper is missing.
     */
    @ElementList(name = "fleetMembers", entry = "fleet-member", required = false)
    private List<FleetMember> fleetMembers;
    /**
     * Chat messages use the short entry name "m" inside <listMessage>.
     */
    @ElementList(name = "listMessage", entry = "m", required = false)
    private List<Message> listMessage;
    /**
     * Null when the element has no channelInfo child.
     */
    @Element(name = "channelInfo", required = false)
    private ChannelInfo channelInfo;

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public FleetState getFleetState() {
        return fleetState;
    }

    public void setFleetState(FleetState fleetState) {
        this.fleetState = fleetState;
    }

    public List<FleetMember> getFleetMembers() {
        return fleetMembers;
    }

    public void setFleetMembers(List<FleetMember> fleetMembers) {
        this.fleetMembers = fleetMembers;
    }

    public List<Message> getListMessage() {
        return listMessage;
    }

    public void setListMessage(List<Message> listMessage) {
        this.listMessage = listMessage;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /** The member whose client id is clientID, or null when he is not in the fleet. */
    public FleetMember getFleetMember(long clientID) {
        // A missing member list counts as no members, so the method returns null instead of
        // throwing.
        if (fleetMembers != null) {
            for (FleetMember member : fleetMembers) {
                // Ids are primitive longs and compare by value. With duplicate ids the first in
                // list order wins: for ids [5, 7, 7] and clientID 7, the member at index 1 is
                // returned.
                if (member.getClientID() == clientID) {
                    return member;
                }
            }
        }
        return null;
    }
}
