package com.talbevan.piratesfight.client.bean.tabs.market;

/**
 * How a magic ability is aimed: at the player's own ship or by the artillery sight. The database
 * stores its ordinal.
 */
public enum AbilityType {
    SELF, ARTILLERY;

    /**
     * The constant with the given ordinal.
     */
    public static AbilityType valueOf(int ordinal) {
        return values()[ordinal];
    }
}
