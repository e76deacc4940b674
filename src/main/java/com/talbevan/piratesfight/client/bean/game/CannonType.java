package com.talbevan.piratesfight.client.bean.game;

/**
 * Where a cannon sits or what it fires. The database and CannonInfo store its ordinal.
 */
public enum CannonType {
    BOARD, FODDER, BOW, ARTILLERY, MAGIC, BOARD_L, BOARD_R;

    /**
     * The constant with the given ordinal.
     */
    public static CannonType valueOf(int ordinal) {
        return values()[ordinal];
    }
}
