package com.talbevan.piratesfight.client.bean.game;

/**
 * What a TemporaryObject shows: a floating number or award, or an effect.
 */
public enum TemporaryType {

    HEALTH_MINUS, MY_HITS, HEALTH_PLUS, AWARDS, DROP, MONEYPVP, EXPLOSION, WATER_EXPLOSION, CRIT
}
