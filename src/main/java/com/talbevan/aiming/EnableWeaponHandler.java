package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

/**
 * Switches the display back to the cannon group and hides the magic cannon. Selection and the
 * target pointer are left unchanged.
 */
class EnableWeaponHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController2;
	
	EnableWeaponHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController2) {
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
	}
	
}
