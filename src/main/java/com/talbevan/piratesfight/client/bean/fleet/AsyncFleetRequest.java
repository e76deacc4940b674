package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The long poll for the player's fleet; forcedLoad asks for an answer at once.
 */
@Root(name = "async-fleet-request", strict = false)
public class AsyncFleetRequest {

    @Attribute(name = "forcedLoad", required = false)
    private boolean forcedLoad;

    public boolean isForcedLoad() {
        return forcedLoad;
    }

    public void setForcedLoad(boolean forcedLoad) {
        this.forcedLoad = forcedLoad;
    }
}
