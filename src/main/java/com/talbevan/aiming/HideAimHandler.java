/*
 * Handler that marks the cannon group selected and hides the target pointer, leaving every other
 * visibility flag as it is.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class HideAimHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	HideAimHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached after the cast in apply(Event); the event's content is not used.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setSelected(true);
		cannonController.getTargetPointer().setVisible(false);				
	}
	
}
