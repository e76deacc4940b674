/*
 * Simple XML "af-request" bean with two required attributes: the interrupt flag in "s" and the
 * LocationType in "t". interrupt is a Boolean wrapper, so it stays null until setInterrupt is
 * called.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.LocationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "af-request")
public class AutoFightRequest {
    @Attribute(name = "s", required = true)
    protected Boolean interrupt;

    @Attribute(name = "t", required = true)
    protected LocationType locationType;

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public Boolean getInterrupt() {
        return interrupt;
    }

    public void setInterrupt(Boolean interrupt) {
        this.interrupt = interrupt;
    }
}
