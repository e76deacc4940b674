package com.talbevan.piratesfight.client.bean.client;

/**
 * How the server answered a ShipToDefaultRequest: the ship became the default one, the player is
 * in a battle, or the switch failed.
 */
public enum TypeResponseToDefault {
    OK, IN_BATTLE, ERROR
}
