/*
 * Holds the stats of one cannon on top of the shared Goods fields.
 * MarketUtils.filterCannonGoodsData first keeps the active goods, then keeps only cannons whose
 * cannonType equals the requested one. When a ship is given, it also requires a matching shipType
 * and a shipLevel no higher than the ship's level. A cannon counts as fitted when its id equals
 * the board, bow or fodder cannon of the ship, or of the ShipGoods as sold for a ship the player
 * does not own. Absent attributes leave their fields at 0, false or null.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.hints.Difficulty;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A cannon. Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "cannonGoods", strict = false)
public class CannonGoods extends Goods {

    /**
     * filterCannonGoodsData keeps this cannon only when this value is == to ship.getShipType(). A
     * null here never matches a ship whose type is set.
     */
    @Attribute(name = "shipType", required = false)
    private Difficulty shipType;
    /**
     * This is an upper bound checked against the ship's level. For a ship at level 3, cannons with
     * shipLevel 0 to 3 are kept and a cannon at 4 is dropped. A missing attribute gives 0, which
     * fits every level.
     */
    @Attribute(name = "shipLevel", required = false)
    private int shipLevel;
    @Attribute(name = "pathModel", required = false)
    private String pathModel;
    @Attribute(name = "shipID", required = false)
    private long shipID;
    /**
     * This stays false when the attribute is absent, just like the matching flag in ArmorGoods.
     */
    @Attribute(name = "defaultGood", required = false)
    private boolean defaultGood;
    @Attribute(name = "range", required = false)
    private int range;
    @Attribute(name = "chargeTime", required = false)
    private int chargeTime;
    /**
     * The count comes straight from the attribute and is 0 when it is missing.
     */
    @Attribute(name = "count", required = false)
    private int count;
    /**
     * filterCannonGoodsData keeps a cannon only when this equals the requested type, even when no
     * ship is given. A null here matches only a null request.
     */
    @Attribute(name = "cannonType", required = false)
    private CannonType cannonType;
    @Attribute(name = "damage", required = false)
    private int damage;
    /**
     * This is a boxed Integer, so a missing attribute leaves it null rather than 0, which tells an
     * unset angle apart from a zero one. Unboxing it while it is null throws a
     * NullPointerException.
     */
    @Attribute(name = "startAngle", required = false)
    private Integer startAngle;
    /**
     * Like startAngle, this is null when the attribute is absent; check it before unboxing.
     */
    @Attribute(name = "endAngle", required = false)
    private Integer endAngle;
    /**
     * Here the value is an int, while CannonBallGoods keeps its armorPiercing as a float.
     */
    @Attribute(name = "armorPiercing", required = false)
    private int armorPiercing;
    /**
     * Each of the four spread and vertical angle limits defaults to 0.0f when its attribute is
     * missing. The class applies no ordering between a minimum and its maximum.
     */
    @Attribute(name = "minSpreadAngle", required = false)
    private float minSpreadAngle;
    @Attribute(name = "maxSpreadAngle", required = false)
    private float maxSpreadAngle;
    @Attribute(name = "minVerticalAngle", required = false)
    private float minVerticalAngle;
    @Attribute(name = "maxVerticalAngle", required = false)
    private float maxVerticalAngle;
    @Attribute(name = "reductionSpeed", required = false)
    private float reductionSpeed;
    /**
     * Simple XML works on the annotated fields, so these m-prefixed attributes keep their names
     * whatever the getmX accessors are called.
     */
    @Attribute(name = "mHealth", required = false)
    private int mHealth;
    @Attribute(name = "mSpeed", required = false)
    private int mSpeed;
    /**
     * Unlike the other m-prefixed stats, this is text and is not parsed here.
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

    public boolean getDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public Integer getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(Integer startAngle) {
        this.startAngle = startAngle;
    }

    public Integer getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(Integer endAngle) {
        this.endAngle = endAngle;
    }

    public int getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(int armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    public float getMinSpreadAngle() {
        return minSpreadAngle;
    }

    public void setMinSpreadAngle(float minSpreadAngle) {
        this.minSpreadAngle = minSpreadAngle;
    }

    public float getMaxSpreadAngle() {
        return maxSpreadAngle;
    }

    public void setMaxSpreadAngle(float maxSpreadAngle) {
        this.maxSpreadAngle = maxSpreadAngle;
    }

    public float getMinVerticalAngle() {
        return minVerticalAngle;
    }

    public void setMinVerticalAngle(float minVerticalAngle) {
        this.minVerticalAngle = minVerticalAngle;
    }

    public float getMaxVerticalAngle() {
        return maxVerticalAngle;
    }

    public void setMaxVerticalAngle(float maxVerticalAngle) {
        this.maxVerticalAngle = maxVerticalAngle;
    }

    public float getReductionSpeed() {
        return reductionSpeed;
    }

    public void setReductionSpeed(float reductionSpeed) {
        this.reductionSpeed = reductionSpeed;
    }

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
