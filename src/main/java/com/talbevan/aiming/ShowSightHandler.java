/*
 * Handler that only shows the target pointer for its target control events; every other visibility
 * flag is left as it is.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class ShowSightHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	ShowSightHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	public void apply(ControlEvent event) {
		cannonController.getTargetPointer().setVisible(true);
	}
	
}
