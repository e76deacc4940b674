/*
 * Event handler that, for its target control events, shows the cannon group and the target pointer
 * and hides the magic cannon.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class ActivateSightHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	ActivateSightHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached through apply(Event), which casts first; the event itself is not read, and only the
	 * three visibility flags are set.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setVisible(true);
		cannonController.getMagicCannon().setVisible(false);
		cannonController.getTargetPointer().setVisible(true);				
	}
	
}
