/*
 * Describes one sail on sale, tied to a ship by shipID, shipType and shipLevel, with the model,
 * texture and m-prefixed stats the sail carries. Every one of them is an optional attribute, so a
 * field missing from the XML keeps 0, false or null.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.hints.Difficulty;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A sail. Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "sailGoods", strict = false)
public class SailGoods extends Goods {

    /**
     * Typed as Difficulty, so the attribute text must be one of that enum's constant names; when
     * absent it is null.
     */
    @Attribute(name = "shipType", required = false)
    private Difficulty shipType;
    @Attribute(name = "shipLevel", required = false)
    private int shipLevel;
    /**
     * pathModel and texture are plain strings left null when absent, so any code that loads them
     * has to handle null.
     */
    @Attribute(name = "pathModel", required = false)
    private String pathModel;
    /**
     * 0 when the attribute is absent, which callers cannot tell apart from a real ID of 0.
     */
    @Attribute(name = "shipID", required = false)
    private long shipID;
    /**
     * False unless the XML says otherwise.
     */
    @Attribute(name = "defaultGood", required = false)
    private boolean defaultGood;
    @Attribute(name = "hits", required = false)
    private int hits;
    @Attribute(name = "texture", required = false)
    private String texture;
    @Attribute(name = "mHealth", required = false)
    private int mHealth;
    @Attribute(name = "mSpeed", required = false)
    private int mSpeed;
    /**
     * The only m-prefixed stat held as a String rather than an int, so it is kept as written and
     * never parsed to a number.
     */
    @Attribute(name = "mArmoring", required = false)
    private String mArmoring;
    @Attribute(name = "mBoarding", required = false)
    private int mBoarding;
    @Attribute(name = "mChargeTime", required = false)
    private int mChargeTime;
    @Attribute(name = "mFlexibility", required = false)
    private int mFlexibility;
    @Attribute(name = "mRange", required = false)
    private int mRange;
    @Attribute(name = "mVisibleRadius", required = false)
    private int mVisibleRadius;

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public String getPathModel() {
        return pathModel;
    }

    public void setPathModel(String pathModel) {
        this.pathModel = pathModel;
    }

    public long getShipID() {
        return shipID;
    }

    public void setShipID(long shipID) {
        this.shipID = shipID;
    }

    /**
     * Named get rather than is, unlike ShipGoods.isDefaultGood, so code written against either
     * class has to use the matching name.
     */
    public boolean getDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /**
     * The accessors for the m-prefixed fields keep the m after get and set, as in getmHealth and
     * setmHealth.
     */
    public int getmHealth() {
        return mHealth;
    }

    public void setmHealth(int mHealth) {
        this.mHealth = mHealth;
    }

    public int getmSpeed() {
        return mSpeed;
    }

    public void setmSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public String getmArmoring() {
        return mArmoring;
    }

    public void setmArmoring(String mArmoring) {
        this.mArmoring = mArmoring;
    }

    public int getmBoarding() {
        return mBoarding;
    }

    public void setmBoarding(int mBoarding) {
        this.mBoarding = mBoarding;
    }

    public int getmChargeTime() {
        return mChargeTime;
    }

    public void setmChargeTime(int mChargeTime) {
        this.mChargeTime = mChargeTime;
    }

    public int getmFlexibility() {
        return mFlexibility;
    }

    public void setmFlexibility(int mFlexibility) {
        this.mFlexibility = mFlexibility;
    }

    public int getmRange() {
        return mRange;
    }

    public void setmRange(int mRange) {
        this.mRange = mRange;
    }

    public int getmVisibleRadius() {
        return mVisibleRadius;
    }

    public void setmVisibleRadius(int mVisibleRadius) {
        this.mVisibleRadius = mVisibleRadius;
    }

}
