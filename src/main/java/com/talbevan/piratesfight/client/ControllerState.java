/*
 * Holds the state of the gamepad's left and right sticks; both start INACTIVE until
 * GamepadListener sees deflection.
 */
package com.talbevan.piratesfight.client;

class ControllerState {
	final Activity3D activity;
	ControlState leftState;
	ControlState rightState;
	
	ControllerState(Activity3D activity) {
		this.activity = activity;
		leftState = ControlState.INACTIVE;
		rightState = ControlState.INACTIVE;
	}
}
