/*
 * Maps the location-list request to XML. Both attributes are primitives, so both are always
 * written, as 0 when not set.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/location-list: the map asked for and the LocationType ordinal.
 */
@Root(name = "ll-request")
public class LocationListRequest {
    @Attribute(name = "m", required = false)
    protected long mapID;

    /**
     * A plain int holding the LocationType ordinal, so the order of that enum's constants must
     * match the server's.
     */
    @Attribute(name = "t", required = false)
    protected int type;

    public long getMapID() {
        return mapID;
    }

    public void setMapID(long mapID) {
        this.mapID = mapID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
