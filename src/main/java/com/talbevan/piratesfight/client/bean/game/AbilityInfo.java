/*
 * Holds one ability's settings, its remaining count and a cooldown kept on the client. Fields with
 * numbered @Member annotations carry the data, while lastTimeUsed has none and marks the last use
 * on the SystemClock.elapsedRealtime clock. isRecharged compares the time since that mark with
 * rechargeTime, and startRecharge resets the mark. decCount and tryDecCount join the two, so one
 * use both starts a new cooldown and spends a charge. The remaining members are plain accessors,
 * plus incAndGetVolleyId, which steps the volley counter.
 */
package com.talbevan.piratesfight.client.bean.game;

import android.os.SystemClock;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;

@Entity
public class AbilityInfo {
    @Member(id = 1, type = int.class)
    private int subType;
    @Member(id = 2, type = String.class)
    private String picture;
    @Member(id = 3, type = int.class)
    private int count;
    @Member(id = 4, type = boolean.class)
    private boolean needTarget;
    @Member(id = 5, type = String.class)
    private String title;
    @Member(id = 6, type = AbilityType.class)
    private AbilityType abilityType;
    /**
     * Cooldown length, compared in isRecharged against a difference of elapsedRealtime values, so
     * it is in milliseconds; with 0, any non-negative elapsed time counts as recharged.
     */
    @Member(id = 7, type = int.class)
    private int rechargeTime;
    @Member(id = 8, type = int.class)
    private int range;
    @Member(id = 9, type = BallType.class)
    private BallType ballType;
    @Member(id = 10, type = int.class)
    private int ballRadius;
    @Member(id = 11, type = Float.class)
    Float shellVelocity;
    @Member(id = 12, type = Float.class)
    Float minSpreadRadius;
    @Member(id = 13, type = Float.class)
    Float maxSpreadRadius;
    @Member(id = 14, type = Float.class)
    Float sightSpeed;
    @Member(id = 15, type = Float.class)
    Float sightReductionSpeed;
    @Member(id = 16, type = Integer.class)
    private Integer id;
    @Member(id = 17, type = Integer.class)
    private Integer volleyId;
    @Member(id = 18, type = CannonInfo.class)
    private CannonInfo cannonInfo;

    private long lastTimeUsed = 0;


    public int getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(int rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    /**
     * Returns the count from before the call. When the cooldown is over, it restarts the cooldown
     * and decrements count without checking that count is positive; otherwise it changes nothing.
     * A caller therefore compares the result with getCount afterwards to learn whether a charge
     * was spent.
     */
    public int decCount() {
        int oldCount = count;
        if (isRecharged()) {
            startRecharge();
            count--;
        }
        return oldCount;
    }

    /**
     * Spends a charge only when the cooldown is over and count is above 0, and returns true in
     * that case; with count 0 the cooldown is not restarted. For example, with rechargeTime 3000,
     * a use at elapsed time 10000 and a call at 12500, 2500 < 3000, so it returns false and count
     * is unchanged.
     */
    public boolean tryDecCount() {
        boolean decremented = false;
        if (isRecharged()) {
            if (count > 0) {
                startRecharge();
                count--;
                decremented = true;
            }
        }
        return decremented;
    }

    /**
     * Marks now as the last use; isRecharged measures from this mark.
     */
    public void startRecharge() {
        lastTimeUsed = SystemClock.elapsedRealtime();
    }

    public boolean isRecharged() {
        boolean isRecharged = false;
        long curTime = SystemClock.elapsedRealtime();
        // Example: lastTimeUsed 10000 and rechargeTime 3000 give false at 12999 and true from
        // 13000 on.
        if (curTime - lastTimeUsed >= rechargeTime) {
            isRecharged = true;
        }

        return isRecharged;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNeedTarget() {
        return needTarget;
    }

    public void setNeedTarget(boolean needTarget) {
        this.needTarget = needTarget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AbilityType getAbilityType() {
        return abilityType;
    }

    public void setAbilityType(AbilityType abilityType) {
        this.abilityType = abilityType;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public BallType getBallType() {
        return ballType;
    }

    public void setBallType(BallType ballType) {
        this.ballType = ballType;
    }

    public int getBallRadius() {
        return ballRadius;
    }

    public void setBallRadius(int ballRadius) {
        this.ballRadius = ballRadius;
    }

    public Float getShellVelocity() {
        return shellVelocity;
    }

    public void setShellVelocity(Float shellVelocity) {
        this.shellVelocity = shellVelocity;
    }

    public Float getMinSpreadRadius() {
        return minSpreadRadius;
    }

    public void setMinSpreadRadius(Float minSpreadRadius) {
        this.minSpreadRadius = minSpreadRadius;
    }

    public Float getMaxSpreadRadius() {
        return maxSpreadRadius;
    }

    public void setMaxSpreadRadius(Float maxSpreadRadius) {
        this.maxSpreadRadius = maxSpreadRadius;
    }

    public Float getSightSpeed() {
        return sightSpeed;
    }

    public void setSightSpeed(Float sightSpeed) {
        this.sightSpeed = sightSpeed;
    }

    public Float getSightReductionSpeed() {
        return sightReductionSpeed;
    }

    public void setSightReductionSpeed(Float sightReductionSpeed) {
        this.sightReductionSpeed = sightReductionSpeed;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVolleyId() {
        return volleyId;
    }

    /**
     * Pre-increments the stored volleyId and returns the new value, so volleyId must be non-null
     * first; unboxing a null Integer throws NullPointerException.
     */
    public int incAndGetVolleyId() {
        return ++volleyId;
    }

    public void setVolleyId(Integer volleyId) {
        this.volleyId = volleyId;
    }

    public CannonInfo getCannonInfo() {
        return cannonInfo;
    }

    public void setCannonInfo(CannonInfo cannonInfo) {
        this.cannonInfo = cannonInfo;
    }
}
