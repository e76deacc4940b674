package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

/**
 * Shows the cannon group and the target pointer and hides the magic cannon. The Event overload
 * casts, so only ControlEvents may reach it.
 */
class ActivateSightHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController2;
	
	ActivateSightHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController2) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController2 = cannonController2;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	public void apply(ControlEvent event) {
		cannonController2.getCannonGroup().setVisible(true);
		cannonController2.getMagicCannon().setVisible(false);
		cannonController2.getTargetPointer().setVisible(true);				
	}
	
}
