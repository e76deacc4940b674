/*
 * Sends the chosen flag as one string attribute; strict = false lets the reader skip extra XML.
 */
package com.talbevan.piratesfight.client.bean.client;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Sets the flag the player shows.
 */
@Root(name = "set-flag-request", strict = false)
public class SetFlagRequest {

    /**
     * A null flag is left out of the written XML.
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
