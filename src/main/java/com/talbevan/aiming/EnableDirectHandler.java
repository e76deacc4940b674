/*
 * Handler that, for its target control events, hides the cannon group and shows the magic cannon.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class EnableDirectHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	EnableDirectHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached after the cast in apply(Event); the event is ignored, two visibility flags change,
	 * and the target pointer keeps its state.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setVisible(false);
		cannonController.getMagicCannon().setVisible(true);		
	}
	
}
