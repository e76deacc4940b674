/*
 * Serialized entity describing one cannon: combat figures such as damage, range, accuracy,
 * chargeTime and angles, plus identifiers, the time of the last shot, its goods positions, and the
 * floats and TrajectoryType used for aiming. Every field carries a @Member id from 1 to 22 and has
 * a plain getter and setter. No setter checks a range or a relation between fields, so callers own
 * any validation.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.aiming.TrajectoryType;

import java.util.List;

@Entity
public class CannonInfo {

    @Member(id = 1, type = int.class)
    private int type;
    @Member(id = 2, type = int.class)
    private int count;
    @Member(id = 3, type = int.class)
    private int damage;
    @Member(id = 4, type = int.class)
    private int range;
    @Member(id = 5, type = int.class)
    private int accuracy;
    /**
     * A plain int with no unit fixed here; nothing in this class compares it with lastShotTime.
     */
    @Member(id = 6, type = int.class)
    private int chargeTime;
    @Member(id = 7, type = int.class)
    private int startAngle;
    @Member(id = 8, type = int.class)
    private int endAngle;
    /**
     * id and volleyId are primitive ints that default to 0, unlike the nullable Integer id and
     * volleyId in AbilityInfo.
     */
    @Member(id = 9, type = int.class)
    private int id;
    @Member(id = 10, type = int.class)
    private int volleyId;
    /**
     * A long, unlike the int fields, and only setLastShotTime changes it, so a later comparison
     * has to use the same clock the caller stored here.
     */
    @Member(id = 11, type = long.class)
    private long lastShotTime;
    @Member(id = 12, type = CannonGoodsPosition.class)
    private List cannonPositions;

    /**
     * Fields 13 to 22 are protected rather than private, so subclasses and classes in this package
     * can read them directly as well as through the accessors.
     */
    @Member(id = 13, type = float.class)
    protected float minSpreadAngle;
    @Member(id = 14, type = float.class)
    protected float maxSpreadAngle;
    @Member(id = 15, type = float.class)
    protected float minVerticalAngle;
    @Member(id = 16, type = float.class)
    protected float maxVerticalAngle;
    @Member(id = 17, type = float.class)
    protected float horizontalAngleVelocity;
    @Member(id = 18, type = float.class)
    protected float verticalAngleVelocity;
    @Member(id = 19, type = float.class)
    protected float reductionSpeed;
    @Member(id = 20, type = float.class)
    protected float velocity;
    @Member(id = 21, type = float.class)
    protected float gravity;
    /**
     * Trajectory kind from the aiming package; null until it is set.
     */
    @Member(id = 22, type = TrajectoryType.class)
    protected TrajectoryType trajectory;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(int volleyId) {
        this.volleyId = volleyId;
    }

    public long getLastShotTime() {
        return lastShotTime;
    }

    public void setLastShotTime(long lastShotTime) {
        this.lastShotTime = lastShotTime;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this object.
     */
    public List getCannonPositions() {
        return cannonPositions;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show through
     * getCannonPositions.
     */
    public void setCannonPositions(List cannonPositions) {
        this.cannonPositions = cannonPositions;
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

    public float getHorizontalAngleVelocity() {
        return horizontalAngleVelocity;
    }

    public void setHorizontalAngleVelocity(float horizontalAngleVelocity) {
        this.horizontalAngleVelocity = horizontalAngleVelocity;
    }

    public float getVerticalAngleVelocity() {
        return verticalAngleVelocity;
    }

    public void setVerticalAngleVelocity(float verticalAngleVelocity) {
        this.verticalAngleVelocity = verticalAngleVelocity;
    }

    public float getReductionSpeed() {
        return reductionSpeed;
    }

    public void setReductionSpeed(float reductionSpeed) {
        this.reductionSpeed = reductionSpeed;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public float getGravity() {
        return gravity;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public TrajectoryType getTrajectory() {
        return trajectory;
    }

    public void setTrajectory(TrajectoryType trajectory) {
        this.trajectory = trajectory;
    }
}
