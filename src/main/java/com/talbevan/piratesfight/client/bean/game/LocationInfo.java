package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One location of /service/location-list: the host that runs it, its base location id, and a
 * description that the player confirms before entering (null when there is none).
 */
@Root(name = "location")
public class LocationInfo {
    @Attribute(name = "h", required = false)
    protected String host;

    @Attribute(name = "b", required = false)
    protected long baseLocationID;

    @Attribute(name = "d", required = false)
    protected String description;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getBaseLocationID() {
        return baseLocationID;
    }

    public void setBaseLocationID(long baseLocationID) {
        this.baseLocationID = baseLocationID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
