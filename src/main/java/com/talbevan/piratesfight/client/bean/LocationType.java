package com.talbevan.piratesfight.client.bean;

/**
 * Kind of battle location. Its ordinal is stored under the "LocationType" preference on entering
 * a battle.
 */
public enum LocationType {
    PvE,
    PvP_COMMAND_DEATH_MATCH
}
