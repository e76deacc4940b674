/*
 * A plain bean with no XML annotations, so it is filled through its setters, not by the Simple XML
 * mapping its sibling classes use. It gathers under one type fields that the ship, sail, armor and
 * cannon beans keep apart, sometimes under other names. Any field never set keeps 0, false or
 * null, and the setters accept any value without checks, so readers must know which fields the
 * row's kind actually uses.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.hints.Difficulty;

/**
 * One row of the shared "goods" table (ShipTypeDao): the columns of ships, sails, armors and cannons
 * together, goodsType saying which kind the row is.
 */
public class UniversalGoods extends Goods {

    /**
     * ShipGoods and SailGoods also carry defaultGood; here the accessor is isDefaultGood.
     */
    private boolean defaultGood;
    /**
     * model stands where ShipGoods and SailGoods have pathModel, so code that copies between them
     * has to map the name.
     */
    private String model;
    /**
     * Three texture slots, where SailGoods keeps a single texture string; each stays null unless
     * set.
     */
    private String texture1;
    private String texture2;
    private String texture3;
    private int shipLevel;
    /**
     * A long like SailGoods.shipID, and 0 until set.
     */
    private long shipID;
    private int visionRadius;
    /**
     * visibleSize and hiddenSize are separate ints with no rule here linking them.
     */
    private int visibleSize;
    private int hiddenSize;
    /**
     * The same three per-position limits as ShipGoods: board, bow and fodder.
     */
    private int maxCannonBoard;
    private int maxCannonBow;
    private int maxCannonFodder;
    private int maxSpeed;
    private int maxHealth;
    /**
     * Typed as Difficulty, as in ShipGoods and SailGoods.
     */
    private Difficulty shipType;
    private int boardingHit;
    private int flexibility;
    /**
     * An int that is 0 until set, so it cannot tell a free repair from a missing value.
     */
    private int repairCost;
    private int size;
    /**
     * The only field of type CannonType; null until set.
     */
    private CannonType cannonType;
    /**
     * damage and count are separate ints; nothing here combines them, unlike
     * ShipGoods.getCannonWithMaxDamage, which multiplies a CannonGoods damage by its count.
     */
    private int damage;
    private int count;
    private int chargeTime;
    private int range;
    /**
     * A String, as SailGoods.mArmoring is, not a number.
     */
    private String armoring;
    private int hits;
    /**
     * flagModel stands where ShipGoods has flag.
     */
    private String flagModel;
    /**
     * timeOut and balanceValue are plain ints with no range checked by their setters.
     */
    private int timeOut;
    private int balanceValue;
    /**
     * startAngle and endAngle are ints, while the min and max spread and vertical angles below are
     * floats, so whole and fractional angle values live in different fields.
     */
    private int startAngle;
    private int endAngle;
    /**
     * The only double field; every other numeric field is an int, long or float.
     */
    private double noticeability;
    private int armorPiercing;
    /**
     * Spread and vertical angles come in min and max pairs; nothing here keeps min at or below
     * max.
     */
    private float minSpreadAngle;
    private float maxSpreadAngle;
    private float minVerticalAngle;
    private float maxVerticalAngle;
    private float reductionSpeed;

    /**
     * Uses the is prefix like ShipGoods, while SailGoods names it getDefaultGood.
     */
    public boolean isDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTexture1() {
        return texture1;
    }

    public void setTexture1(String texture1) {
        this.texture1 = texture1;
    }

    public String getTexture2() {
        return texture2;
    }

    public void setTexture2(String texture2) {
        this.texture2 = texture2;
    }

    public String getTexture3() {
        return texture3;
    }

    public void setTexture3(String texture3) {
        this.texture3 = texture3;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public long getShipID() {
        return shipID;
    }

    public void setShipID(long shipID) {
        this.shipID = shipID;
    }

    public int getVisionRadius() {
        return visionRadius;
    }

    public void setVisionRadius(int visionRadius) {
        this.visionRadius = visionRadius;
    }

    public int getVisibleSize() {
        return visibleSize;
    }

    public void setVisibleSize(int visibleSize) {
        this.visibleSize = visibleSize;
    }

    public int getHiddenSize() {
        return hiddenSize;
    }

    public void setHiddenSize(int hiddenSize) {
        this.hiddenSize = hiddenSize;
    }

    public int getMaxCannonBoard() {
        return maxCannonBoard;
    }

    public void setMaxCannonBoard(int maxCannonBoard) {
        this.maxCannonBoard = maxCannonBoard;
    }

    public int getMaxCannonBow() {
        return maxCannonBow;
    }

    public void setMaxCannonBow(int maxCannonBow) {
        this.maxCannonBow = maxCannonBow;
    }

    public int getMaxCannonFodder() {
        return maxCannonFodder;
    }

    public void setMaxCannonFodder(int maxCannonFodder) {
        this.maxCannonFodder = maxCannonFodder;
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

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }

    public int getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(int boardingHit) {
        this.boardingHit = boardingHit;
    }

    public int getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(int flexibility) {
        this.flexibility = flexibility;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getArmoring() {
        return armoring;
    }

    public void setArmoring(String armoring) {
        this.armoring = armoring;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getFlagModel() {
        return flagModel;
    }

    public void setFlagModel(String flagModel) {
        this.flagModel = flagModel;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getBalanceValue() {
        return balanceValue;
    }

    public void setBalanceValue(int balanceValue) {
        this.balanceValue = balanceValue;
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

    public double getNoticeability() {
        return noticeability;
    }

    public void setNoticeability(double noticeability) {
        this.noticeability = noticeability;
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

}
