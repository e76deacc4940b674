/*
 * Carries the server's answer to an IgnoreRequest as a single IgnoreStatus attribute; strict =
 * false makes the reader skip anything else in the element.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result of an ignore request.
 */
@Root(name = "ignore-response", strict = false)
public class IgnoreResponse {

    /**
     * Stays null when the attribute is absent, so a caller sees neither OK nor ERROR.
     */
    @Attribute(name = "ignoreStatus", required = false)
    private IgnoreStatus ignoreStatus;

    public IgnoreStatus getIgnoreStatus() {
        return ignoreStatus;
    }

    public void setIgnoreStatus(IgnoreStatus ignoreStatus) {
        this.ignoreStatus = ignoreStatus;
    }
}
