/*
 * Pressed-or-released state of one gamepad stick, tracked per side by ControllerState.
 */
package com.talbevan.piratesfight.client;

public enum ControlState {
	ACTIVE,
	INACTIVE
}
