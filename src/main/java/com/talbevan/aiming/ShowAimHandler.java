/*
 * Handler that selects the cannon group, shows the target pointer and hides the magic cannon.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class ShowAimHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	ShowAimHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached after the cast in apply(Event); the event is not read.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setSelected(true);
		cannonController.getTargetPointer().setVisible(true);			
		cannonController.getMagicCannon().setVisible(false);
	}
	
}
