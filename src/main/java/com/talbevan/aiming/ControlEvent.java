/*
 * Names the events that move the aiming state machine from one mode to another.
 */
package com.talbevan.aiming;

import com.talbevan.piratesfight.client.hints.events.Event;

public enum ControlEvent implements Event {
    USER_DEFINED_ANGLE, SHOT, TARGET_SELECTED, TARGET_CANCELED,
    USER_SELECT_MAGIC, USER_SELECT_ARTILLERY, USER_CANCEL_MAGIC, SINKING_SHIP
}
