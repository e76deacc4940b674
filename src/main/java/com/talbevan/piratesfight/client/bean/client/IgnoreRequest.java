package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets what is ignored from one player (private, battle and forum messages).
 */
@Root(name = "ignore-request", strict = false)
public class IgnoreRequest {

    @Element(name = "ignoreItem", required = false)
    private IgnoreItem ignoreItem;

    public IgnoreItem getIgnoreItem() {
        return ignoreItem;
    }

    public void setIgnoreItem(IgnoreItem ignoreItem) {
        this.ignoreItem = ignoreItem;
    }
}
