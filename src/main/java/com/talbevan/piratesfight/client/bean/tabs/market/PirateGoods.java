/*
 * Holds one pirate offer from the market XML: a crew role and four coefficients, each read from an
 * attribute of the same name. A missing attribute leaves its field at the Java default, and
 * unknown attributes are skipped because the root is not strict.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.hints.CrewRole;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A pirate (an officer for the crew). Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "pirateGoods", strict = false)
public class PirateGoods extends Goods {

    /**
     * Simple XML fills this by matching the attribute text to a CrewRole constant name; without
     * the attribute it stays null, so callers must check before using it.
     */
    @Attribute(name = "pirateType", required = false)
    private CrewRole pirateType;
    /**
     * The two cannon coefficients are ints and the two ship coefficients are floats; a missing
     * attribute gives 0.
     */
    @Attribute(name = "cannonAccuracyCoef", required = false)
    private int cannonAccuracyCoef;
    @Attribute(name = "cannonChargeTimeCoef", required = false)
    private int cannonChargeTimeCoef;
    @Attribute(name = "shipRepairCoef", required = false)
    private float shipRepairCoef;
    @Attribute(name = "shipSpeedCoef", required = false)
    private float shipSpeedCoef;

    public CrewRole getPirateType() {
        return pirateType;
    }

    public void setPirateType(CrewRole pirateType) {
        this.pirateType = pirateType;
    }

    public int getCannonAccuracyCoef() {
        return cannonAccuracyCoef;
    }

    public void setCannonAccuracyCoef(int cannonAccuracyCoef) {
        this.cannonAccuracyCoef = cannonAccuracyCoef;
    }

    public int getCannonChargeTimeCoef() {
        return cannonChargeTimeCoef;
    }

    public void setCannonChargeTimeCoef(int cannonChargeTimeCoef) {
        this.cannonChargeTimeCoef = cannonChargeTimeCoef;
    }

    public float getShipRepairCoef() {
        return shipRepairCoef;
    }

    public void setShipRepairCoef(float shipRepairCoef) {
        this.shipRepairCoef = shipRepairCoef;
    }

    public float getShipSpeedCoef() {
        return shipSpeedCoef;
    }

    public void setShipSpeedCoef(float shipSpeedCoef) {
        this.shipSpeedCoef = shipSpeedCoef;
    }

}
