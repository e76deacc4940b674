package com.talbevan.piratesfight.client.bean.game.statistic;

/**
 * What a battle drop gives when it carries no universal good.
 */
public enum DropType {
    EXPERIENCE,
    COINS,
    PERLS,
    GOOD
}
