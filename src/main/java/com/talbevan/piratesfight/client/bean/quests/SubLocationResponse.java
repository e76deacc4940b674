/*
 * Simple XML reads this response from XML and ignores undeclared content. A missing attribute
 * leaves open false and finished null. A missing list wrapper leaves subLocations null.
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The training locations, whether they are open, and how many of them the player has finished.
 */
@Root(name = "sub-location-response", strict = false)
public class SubLocationResponse {

    /**
     * A primitive, so a response without the attribute reads as not open.
     */
    @Attribute(name = "open", required = false)
    private boolean open;
    /**
     * Boxed, unlike open, so a missing finished count is null rather than 0. Unboxing it unchecked
     * would throw.
     */
    @Attribute(name = "finished", required = false)
    private Integer finished;
    /**
     * The entries are wrapped in a subLocations element, and each is named sub-location.
     */
    @ElementList(name = "subLocations", entry = "sub-location", required = false)
    private List<SubLocationInfo> subLocations;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public List<SubLocationInfo> getSubLocations() {
        return subLocations;
    }

    public void setSubLocations(List<SubLocationInfo> subLocations) {
        this.subLocations = subLocations;
    }
}
