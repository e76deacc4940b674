/*
 * Simple XML bean for one "p" entry with two required integers: number in attribute "n" and
 * shipLevel in attribute "l". Both are 0 until set or read.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "p")
public class AutoFightPlayerInfo {
    @Attribute(name = "n", required = true)
    protected int number;
    @Attribute(name = "l", required = true)
    protected int shipLevel;

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
