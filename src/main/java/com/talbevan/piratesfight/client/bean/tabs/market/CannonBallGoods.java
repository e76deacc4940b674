package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A pack of cannon balls. Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "cannonBallGoods", strict = false)
public class CannonBallGoods extends Goods {

    @Attribute(name = "damageCoef", required = false)
    private float damageCoef;
    @Attribute(name = "count", required = false)
    private int count;
    @Attribute(name = "subType", required = false)
    private int subType;
    @Attribute(name = "armorPiercing", required = false)
    private float armorPiercing;

    public float getDamageCoef() {
        return damageCoef;
    }

    public void setDamageCoef(float damageCoef) {
        this.damageCoef = damageCoef;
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

    public float getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

}
