/*
 * Maps the enter-game answer read by Simple. Only the status attribute s is required, so an answer
 * without it fails to deserialize. Every other attribute is optional: the primitive fields then
 * stay 0, and the enum fields stay null.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.LocationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/enter-game: the status, the location's bounds and type, the repair price when
 * the ship must be repaired first, and the battle channel's binary ports.
 */
@Root(name = "eg-response")
public class EnterGameResponse {
    /**
     * Read by enum name from the attribute text. A name that is not a constant of EnterGameStatus
     * makes the read fail.
     */
    @Attribute(name = "s", required = true)
    protected EnterGameStatus status;

    /**
     * The four bounds give the location's extent on the x and z axes. They are ints, so a missing
     * bound reads as 0.
     */
    @Attribute(name = "minX", required = false)
    protected int locationMinX;

    @Attribute(name = "maxX", required = false)
    protected int locationMaxX;

    @Attribute(name = "minZ", required = false)
    protected int locationMinZ;

    @Attribute(name = "maxZ", required = false)
    protected int locationMaxZ;

    /**
     * Null when the attribute is missing, because LocationType is an enum reference.
     */
    @Attribute(name = "t", required = false)
    protected LocationType locationType;

    /**
     * Stays 0 when the server sends no repair price.
     */
    @Attribute(name = "pr", required = false)
    protected int priceRepair;

    /**
     * Like the bounds, the ports are 0 when their attributes are missing.
     */
    @Attribute(name = "tcp", required = false)
    protected int tcpPort;

    @Attribute(name = "udp", required = false)
    protected int udpPort;

    public EnterGameStatus getStatus() {
        return status;
    }

    public void setStatus(EnterGameStatus status) {
        this.status = status;
    }

    public int getLocationMinX() {
        return locationMinX;
    }

    public void setLocationMinX(int locationMinX) {
        this.locationMinX = locationMinX;
    }

    public int getLocationMaxX() {
        return locationMaxX;
    }

    public void setLocationMaxX(int locationMaxX) {
        this.locationMaxX = locationMaxX;
    }

    public int getLocationMinZ() {
        return locationMinZ;
    }

    public void setLocationMinZ(int locationMinZ) {
        this.locationMinZ = locationMinZ;
    }

    public int getLocationMaxZ() {
        return locationMaxZ;
    }

    public void setLocationMaxZ(int locationMaxZ) {
        this.locationMaxZ = locationMaxZ;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public int getPriceRepair() {
        return priceRepair;
    }

    public void setPriceRepair(int priceRepair) {
        this.priceRepair = priceRepair;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }
}
