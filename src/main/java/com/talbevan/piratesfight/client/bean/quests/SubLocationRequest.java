/*
 * Simple XML writes this as a request with one optional chip attribute. A null chip leaves the
 * attribute out.
 */
package com.talbevan.piratesfight.client.bean.quests;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for the training locations of one place on the map.
 */
@Root(name = "sub-location-request", strict = false)
public class SubLocationRequest {

    @Attribute(name = "chip", required = false)
    private String chip;

    public String getChip() {
        return chip;
    }

    public void setChip(String chip) {
        this.chip = chip;
    }

    /**
     * The no-argument constructor lets the serializer create the object. The other constructor
     * sets the chip in one step.
     */
    public SubLocationRequest() {
    }

    public SubLocationRequest(String chip) {
        this.chip = chip;
    }
}
