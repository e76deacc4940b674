package com.talbevan.piratesfight.client.bean.game;

/**
 * Answer status of enter-game. OK opens the battle; the others show a popup or a dialog.
 */
public enum EnterGameStatus {
    OK,
    LOCATION_NOT_FOUND,
    LOCATION_IS_FULL,
    ERROR_OPENING_LOCATION,
    WRONG_HOST,
    SHIP_BLOCK,
    TEAM_IS_FULL,
    IN_FLEET,
    SHIP_LEVEL,
    SHIP_NOT_RECOVERY,
    SHIP_NOT_RECOVERY_NO_MONEY
}
