/*
 * One member entry of a Fleet, read entirely from attributes. Fleet.getFleetMember matches members
 * on clientID. Absent attributes leave 0 for numbers and null for the strings and the status.
 */
package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A player in a fleet, with the ship he sails and whether he is ready.
 */
@Root(name = "fleet-member", strict = false)
public class FleetMember {

    /**
     * The value Fleet.getFleetMember compares; 0 when absent.
     */
    @Attribute(name = "clientID", required = false)
    private long clientID;
    @Attribute(name = "clientLogin", required = false)
    private String clientLogin;
    /**
     * The XML name is "s", not clientStatus, and the value must be the name of a ClientStatus
     * constant.
     */
    @Attribute(name = "s", required = false)
    private ClientStatus clientStatus;
    @Attribute(name = "shipName", required = false)
    private String shipName;
    /**
     * Reads as 0 when the attribute is missing, which cannot be told apart from a real level of 0.
     */
    @Attribute(name = "shipLevel", required = false)
    private int shipLevel;

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public String getClientLogin() {
        return clientLogin;
    }

    public void setClientLogin(String clientLogin) {
        this.clientLogin = clientLogin;
    }

    public ClientStatus getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(ClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }
}
