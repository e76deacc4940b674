package com.talbevan.piratesfight.client.bean.game;

/**
 * The team a ship or shot belongs to. Shots carry its ordinal.
 */
public enum GameSide {
    FIRST, SECOND;

    /**
     * The constant with the given ordinal.
     */
    public static GameSide valueOf(int ordinal) {
        return values()[ordinal];
    }
}
