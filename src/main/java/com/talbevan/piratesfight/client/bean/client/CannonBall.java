package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Cannon balls the player owns, of one sub type. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "cannonball", strict = false)
public class CannonBall implements Serializable {

    @Attribute(name = "pictureId", required = false)
    private String pictureId;
    @Attribute(name = "armorPiercing", required = false)
    private float armorPiercing;
    @Attribute(name = "damageCoef", required = false)
    private float damageCoef;
    @Attribute(name = "count", required = false)
    private int count;
    @Attribute(name = "subType", required = false)
    private int subType;

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public float getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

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

}
