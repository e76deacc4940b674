package com.talbevan.piratesfight.client.bean.client;

/**
 * Answer status of /service/ship-to-default: OK switched the default ship; IN_BATTLE means the
 * current ship is held by a fleet battle; ERROR any other failure.
 */
public enum TypeResponseToDefault {
    OK,
    IN_BATTLE,
    ERROR
}
