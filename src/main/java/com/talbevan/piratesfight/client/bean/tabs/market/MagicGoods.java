/*
 * Holds one magic on top of the shared Goods fields. The shop offers a magic for a ship only when
 * the ship's MagicToShip list names its id. MarketUtils.findCountMagic reads count from the
 * player's own magic list to show how many are owned.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A magic (an ability used in battle). Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "magicGoods", strict = false)
public class MagicGoods extends Goods {

    /**
     * This enum is written and read by constant name in XML. AbilityType.valueOf(int) is what maps
     * stored ordinals back to it.
     */
    @Attribute(name = "abilityType", required = false)
    private AbilityType abilityType;
    @Attribute(name = "model", required = false)
    private String model;
    @Attribute(name = "period", required = false)
    private int period;
    @Attribute(name = "hit", required = false)
    private int hit;
    /**
     * This is a float, and 0.0f when the attribute is missing.
     */
    @Attribute(name = "speedCoef", required = false)
    private float speedCoef;
    @Attribute(name = "radius", required = false)
    private int radius;
    /**
     * findCountMagic returns this from the player's matching magic and returns 0 when no entry has
     * the id.
     */
    @Attribute(name = "count", required = false)
    private int count;
    @Attribute(name = "subType", required = false)
    private int subType;

    public AbilityType getAbilityType() {
        return abilityType;
    }

    public void setAbilityType(AbilityType abilityType) {
        this.abilityType = abilityType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public float getSpeedCoef() {
        return speedCoef;
    }

    public void setSpeedCoef(float speedCoef) {
        this.speedCoef = speedCoef;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

}
