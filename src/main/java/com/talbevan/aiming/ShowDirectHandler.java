/*
 * Handler that hides the cannon group and the target pointer and shows the magic cannon along with
 * its sight and trajectory line.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class ShowDirectHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	ShowDirectHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	/**
	 * Same visibility steps as FireOnTargetHandler, but the aim point is left where it is.
	 */
	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setVisible(false);
		cannonController.getMagicCannon().setVisible(true);				
		cannonController.getTargetPointer().setVisible(false);				
		cannonController.getMagicCannon().getSight().setVisible(true);
		cannonController.getMagicCannon().setTrajectoryVisible(true);
	}
	
}
