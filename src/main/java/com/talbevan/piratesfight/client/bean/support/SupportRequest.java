/*
 * Simple XML writes this as a request with two paging attributes.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for a page of the player's support conversation.
 */
@Root(name = "support-request", strict = false)
public class SupportRequest {

    /**
     * start and limit are primitives, so both are always written, as 0 when not set; the server
     * decides what a limit of 0 means.
     */
    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "limit", required = false)
    private int limit;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
