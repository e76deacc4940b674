/*
 * Carries the text of a support question as one optional attribute; when supportText is null,
 * Simple XML leaves the attribute out of the request it writes.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Sends a question to support.
 */
@Root(name = "support-send-request", strict = false)
public class SupportSendRequest {

    @Attribute(name = "supportText", required = false)
    private String supportText;

    public String getSupportText() {
        return supportText;
    }

    public void setSupportText(String supportText) {
        this.supportText = supportText;
    }
}
