/*
 * Holds the reply to a support question as an optional enum attribute, which Simple XML writes and
 * reads by its constant name. supportStatus stays null when the reply has no such attribute.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result of sending a question to support.
 */
@Root(name = "support-send-response", strict = false)
public class SupportSendResponse {

    /**
     * Switching on this value while it is null throws a NullPointerException, so check it for null
     * first.
     */
    @Attribute(name = "supportStatus", required = false)
    private SupportStatus supportStatus;

    public SupportStatus getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(SupportStatus supportStatus) {
        this.supportStatus = supportStatus;
    }
}
