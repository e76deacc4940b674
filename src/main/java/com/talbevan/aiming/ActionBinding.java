/*
 * Pairs an aim mode with a Runnable under the event-key type; execute runs that action on the
 * caller's thread, and getMode reports the mode it was built with.
 */
package com.talbevan.aiming;

import com.talbevan.piratesfight.client.hints.events.EventKey;

class ActionBinding extends EventKey {

	final ControlManager aimController;

	private AimMode mode;
	private Runnable action;	
	
	ActionBinding(ControlManager aimController, AimMode mode, Runnable action) {
		super();
		this.aimController = aimController;
		this.mode = mode;
		this.action = action;
	}

	public void execute() {
		action.run();
	}

	public AimMode getMode() {
		return mode;
	}
	
}
