/*
 * Handler that, for its target control events, shows the cannon group and hides the magic cannon.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class EnableWeaponHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	EnableWeaponHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Reached after the cast in apply(Event); the event is ignored, and the target pointer keeps
	 * its state.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setVisible(true);
		cannonController.getMagicCannon().setVisible(false);
	}
	
}
