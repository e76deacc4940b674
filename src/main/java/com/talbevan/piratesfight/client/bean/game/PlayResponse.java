/*
 * Maps the play-service answer. Its one attribute l is required, so an answer without it fails to
 * deserialize.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/play-service: the location (map) to enter next.
 */
@Root(name = "play-response")
public class PlayResponse {
    @Attribute(name = "l", required = true)
    protected long locationID;

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }
}
