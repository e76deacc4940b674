/*
 * Handler that marks the cannon group selected and hides the magic cannon for its target control
 * events.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class RangeAimHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	RangeAimHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached after the cast in apply(Event); the target pointer keeps its state.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setSelected(true);
		cannonController.getMagicCannon().setVisible(false);			
	}
	
}
