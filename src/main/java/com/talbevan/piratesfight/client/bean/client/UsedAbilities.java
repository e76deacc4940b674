package com.talbevan.piratesfight.client.bean.client;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * One use of an ability without a shot, sent in GameRequest.usedAbilities: its sub type, the cannon
 * and volley it counts against, and the game clock time.
 */
@Entity
public class UsedAbilities {

    @Member(id = 1, type = int.class)
    private int subType;

    @Member(id = 2, type = int.class)
    private int cannonId;

    @Member(id = 3, type = int.class)
    private int volleyId;

    @Member(id = 4, type = int.class)
    private int shotId;

    @Member(id = 5, type = long.class)
    private long shotTime;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getCannonId() {
        return cannonId;
    }

    public void setCannonId(int cannonId) {
        this.cannonId = cannonId;
    }

    public int getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(int volleyId) {
        this.volleyId = volleyId;
    }

    public int getShotId() {
        return shotId;
    }

    public void setShotId(int shotId) {
        this.shotId = shotId;
    }

    public long getShotTime() {
        return shotTime;
    }

    public void setShotTime(long shotTime) {
        this.shotTime = shotTime;
    }
}
