/*
 * Holds the good a drop carries, read from a good element: its goods type and int sub-type, title
 * and description, and a set of figures, any of which may be absent. Each field is an optional
 * attribute that Simple XML fills by name. A good of one kind can therefore leave the figures of
 * other kinds at 0 and still read without error. The root is not strict, so unknown attributes are
 * skipped too. Nothing here derives one figure from another, and every getter returns the stored
 * value.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The good a battle drop carries: its kind and sub-type (the ammunition or magic kind, by which
 * drops are merged), texts, and the figures its info dialog shows. Simple XML bean like Award.
 */
@Root(name = "good", strict = false)
public class UniversalGood implements Serializable {

    /**
     * Read by GoodsType constant name; a missing attribute leaves null, which readers must allow
     * for.
     */
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;
    /**
     * A plain int with no link to an enum here; it is 0 when absent, so a missing sub-type and
     * sub-type 0 look the same.
     */
    @Attribute(name = "subType", required = false)
    private int subType;
    /**
     * Absent texts stay null rather than empty.
     */
    @Attribute(name = "title", required = false)
    private String title;
    @Attribute(name = "description", required = false)
    private String description;
    /**
     * damageCoef, armorPiercing and armoring are floats, so attribute text such as 1.5 parses; the
     * int fields below reject a fractional value.
     */
    @Attribute(name = "damageCoef", required = false)
    private float damageCoef;
    @Attribute(name = "armorPiercing", required = false)
    private float armorPiercing;
    @Attribute(name = "armoring", required = false)
    private float armoring;
    /**
     * maxSpeed through range are ints that default to 0 when missing.
     */
    @Attribute(name = "maxSpeed", required = false)
    private int maxSpeed;
    @Attribute(name = "maxHealth", required = false)
    private int maxHealth;
    @Attribute(name = "boardingHit", required = false)
    private int boardingHit;
    @Attribute(name = "chargeTime", required = false)
    private int chargeTime;
    @Attribute(name = "flexibility", required = false)
    private int flexibility;
    @Attribute(name = "range", required = false)
    private int range;
    /**
     * CannonType is read by constant name like goodsType; when absent, it is null.
     */
    @Attribute(name = "cannonType", required = false)
    private CannonType cannonType;
    /**
     * count and damage are ints kept as given.
     */
    @Attribute(name = "count", required = false)
    private int count;
    @Attribute(name = "damage", required = false)
    private int damage;
    /**
     * startAngle and endAngle are whole numbers, while the spread and vertical angles below are
     * floats; the units are not fixed here.
     */
    @Attribute(name = "startAngle", required = false)
    private int startAngle;
    @Attribute(name = "endAngle", required = false)
    private int endAngle;
    /**
     * Each min/max pair is stored as read, with no check that min is at most max; for example,
     * minSpreadAngle 5 and maxSpreadAngle 2 are both kept unchanged.
     */
    @Attribute(name = "minSpreadAngle", required = false)
    private float minSpreadAngle;
    @Attribute(name = "maxSpreadAngle", required = false)
    private float maxSpreadAngle;
    @Attribute(name = "minVerticalAngle", required = false)
    private float minVerticalAngle;
    @Attribute(name = "maxVerticalAngle", required = false)
    private float maxVerticalAngle;
    /**
     * reductionSpeed is a float that defaults to 0.0 when absent.
     */
    @Attribute(name = "reductionSpeed", required = false)
    private float reductionSpeed;

    public GoodsType getGoodsType() {
        return goodsType;
    }

    /**
     * Accepts null, which leaves the goods type unset, just as an absent attribute does.
     */
    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getDamageCoef() {
        return damageCoef;
    }

    public void setDamageCoef(float damageCoef) {
        this.damageCoef = damageCoef;
    }

    public float getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    public float getArmoring() {
        return armoring;
    }

    public void setArmoring(float armoring) {
        this.armoring = armoring;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public int getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(int boardingHit) {
        this.boardingHit = boardingHit;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(int flexibility) {
        this.flexibility = flexibility;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }

    /**
     * Returns the stored count; nothing here ties it to the count of the Drop that holds this
     * good.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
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

    /**
     * Like every setter here, stores the value as given, with no range check.
     */
    public void setReductionSpeed(float reductionSpeed) {
        this.reductionSpeed = reductionSpeed;
    }
}
