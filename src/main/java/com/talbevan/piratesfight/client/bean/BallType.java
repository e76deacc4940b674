package com.talbevan.piratesfight.client.bean;

/**
 * The kind of ball a shot fires; BallFactory picks the projectile by it.
 */
public enum BallType {

    CANNON_BALL, FIRE_BALL, ICE_BALL, WEED_BALL
}
