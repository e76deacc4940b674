/*
 * Maps the enter-game request to XML with one-letter attribute names. On writing, Simple leaves
 * out attributes whose object value is null, while it always writes the primitive ids.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/enter-game. locationID 0 means the server picks the location (last or
 * default); the flags re-enter a PvE battle or the location the ship is blocked in.
 */
@Root(name = "eg-request")
public class EnterGameRequest {
    /**
     * mapID and locationID are primitives, so they default to 0 when not set. For locationID, 0 is
     * the value that lets the server pick the location.
     */
    @Attribute(name = "m", required = false)
    protected long mapID;

    @Attribute(name = "l", required = false)
    protected long locationID;

    @Attribute(name = "s", required = false)
    protected GameSide gameSide;

    /**
     * The flags use Boolean wrappers rather than boolean, so an unset flag is null and is left out
     * of the XML.
     */
    @Attribute(name = "r", required = false)
    protected Boolean reEnterPvE;

    @Attribute(name = "b", required = false)
    protected Boolean enterBlockShip;

    public long getMapID() {
        return mapID;
    }

    public void setMapID(long mapID) {
        this.mapID = mapID;
    }

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public Boolean getReEnterPvE() {
        return reEnterPvE;
    }

    public void setReEnterPvE(Boolean reEnterPvE) {
        this.reEnterPvE = reEnterPvE;
    }

    public Boolean getEnterBlockShip() {
        return enterBlockShip;
    }

    public void setEnterBlockShip(Boolean enterBlockShip) {
        this.enterBlockShip = enterBlockShip;
    }
}
