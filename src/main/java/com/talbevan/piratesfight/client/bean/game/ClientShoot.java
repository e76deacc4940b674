/*
 * Carries one fired shot as an entity of the binary serializer. Each field has a Member id that
 * fixes its place in the encoding, so ids must stay unique and unchanged for the server to read
 * the shot. The object is filled through setters and read back through getters, and the class
 * itself checks nothing.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;

/**
 * One shot the player fired, sent in GameRequest.bombs: the cannon and volley it came from, the ball,
 * where it is aimed and when (game clock time). The two sub types are left out when unset.
 */
@Entity
public class ClientShoot {

    /**
     * ballType and cannonType are null until they are set.
     */
    @Member(id = 1, type = BallType.class)
    private BallType ballType;

    @Member(id = 2, type = CannonType.class)
    private CannonType cannonType;

    /**
     * cannonId, volleyId and shotId are primitives, so an unset one stays 0 and cannot be told
     * apart from id 0.
     */
    @Member(id = 3, type = int.class)
    private int cannonId;

    @Member(id = 4, type = int.class)
    private int volleyId;

    @Member(id = 5, type = int.class)
    private int shotId;

    @Member(id = 6, type = long.class)
    private long shotTime;

    /**
     * Null until set, since the field gets no default Vector3d instance.
     */
    @Member(id = 7, type = Vector3d.class)
    private Vector3d destinationWorld;

    /**
     * Boxed Integer rather than int so that null can mean unset. The two sub types are the only
     * nullable numeric members of the class.
     */
    @Member(id = 8, type = Integer.class)
    private Integer cannonBallSubType;

    @Member(id = 9, type = Integer.class)
    private Integer abilitySubType;

    public BallType getBallType() {
        return ballType;
    }

    public void setBallType(BallType ballType) {
        this.ballType = ballType;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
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

    public Vector3d getDestinationWorld() {
        return destinationWorld;
    }

    public void setDestinationWorld(Vector3d destinationWorld) {
        this.destinationWorld = destinationWorld;
    }

    public Integer getCannonBallSubType() {
        return cannonBallSubType;
    }

    public void setCannonBallSubType(Integer cannonBallSubType) {
        this.cannonBallSubType = cannonBallSubType;
    }

    public Integer getAbilitySubType() {
        return abilitySubType;
    }

    public void setAbilitySubType(Integer abilitySubType) {
        this.abilitySubType = abilitySubType;
    }
}
