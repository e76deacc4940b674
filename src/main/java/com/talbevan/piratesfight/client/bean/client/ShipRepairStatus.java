package com.talbevan.piratesfight.client.bean.client;

/**
 * Answer status of /service/ship-repair.
 */
public enum ShipRepairStatus {
    OK,
    NO_MONEY,
    ERROR
}
