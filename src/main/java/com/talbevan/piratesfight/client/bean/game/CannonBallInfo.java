/*
 * Serialized entity for one kind of cannon ball: its count, damage and velocity factors, title,
 * picture and subType are carried under @Member ids 1 to 6. The infinity flag exists only on the
 * object and decides whether decCount spends ammunition. toString prints every field, including
 * that flag.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class CannonBallInfo {
    @Member(id = 1, type = int.class)
    private int count;
    @Member(id = 2, type = float.class)
    private float damageCoef;
    @Member(id = 3, type = String.class)
    private String title;
    @Member(id = 4, type = String.class)
    private String pictureId;
    @Member(id = 5, type = int.class)
    private int subType;
    @Member(id = 6, type = float.class)
    private float velocityFactor;
    private transient boolean infinity = false;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getDamageCoef() {
        return damageCoef;
    }

    public void setDamageCoef(float damageCoef) {
        this.damageCoef = damageCoef;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * While infinity is set, the count never changes. Otherwise it drops by one with no lower
     * bound, so a count of 0 becomes -1.
     */
    public void decCount() {
        if (!infinity)
            count--;
    }

    public boolean isInfinity() {
        return infinity;
    }

    public void setInfinity(boolean infinity) {
        this.infinity = infinity;
    }

    public float getVelocityFactor() {
        return velocityFactor;
    }

    public void setVelocityFactor(float velocityFactor) {
        this.velocityFactor = velocityFactor;
    }

    @Override
    public String toString() {
        return "CannonBallInfo{" +
                "count=" + count +
                ", damageCoef=" + damageCoef +
                ", title='" + title + '\'' +
                ", pictureId='" + pictureId + '\'' +
                ", subType=" + subType +
                ", velocityFactor=" + velocityFactor +
                ", infinity=" + infinity +
                '}';
    }
}
