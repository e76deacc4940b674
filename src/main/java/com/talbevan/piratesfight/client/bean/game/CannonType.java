package com.talbevan.piratesfight.client.bean.game;

/**
 * Where a cannon sits or what it fires. The database and CannonInfo store its ordinal.
 */
public enum CannonType {
    BOARD(90), FODDER(180), BOW(0), ARTILLERY(0), MAGIC(0), BOARD_L(90), BOARD_R(-90);

    private final float angle;

    CannonType(float degrees) {
        this.angle = (float) Math.toRadians(degrees);
    }

    /**
     * Where the cannons of this type point, in radians from the bow, counter-clockwise (left board
     * 90 degrees, stern 180, right board -90), like Cannon's angle; the recharge arc beside a
     * cannon is turned by it.
     */
    public float getAngle() {
        return angle;
    }

    /**
     * The constant with the given ordinal.
     */
    public static CannonType valueOf(int ordinal) {
        return values()[ordinal];
    }
}
