/*
 * Carries the flag the server stored as one string attribute; strict = false makes reading
 * lenient.
 */
package com.talbevan.piratesfight.client.bean.client;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The flag the server keeps for the player.
 */
@Root(name = "set-flag-response", strict = false)
public class SetFlagResponse {

    /**
     * Stays null when the response has no flag attribute.
     */
    @Attribute(name = "flag", required = false)
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
