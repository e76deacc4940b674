/*
 * Declares the three statuses an auto-fight response can carry.
 */
package com.talbevan.piratesfight.client.bean;

public enum AutoFightResponseStatus {
    BALANCED, INTERRUPTED, INTERRUPTION_DENIED
}
