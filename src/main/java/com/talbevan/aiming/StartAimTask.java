package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;

/**
 * Shows the magic cannon with its sight and trajectory, and points the cannon group at the current
 * aim point.
 */
class StartAimTask implements Runnable {

	final ControlManager aimController;
	final CannonController cannonController2;
	
	StartAimTask(ControlManager aimController, CannonController cannonController2) {
		super();
		this.aimController = aimController;
		this.cannonController2 = cannonController2;
	}
	
	@Override
	public void run() {
		cannonController2.getMagicCannon().setVisible(true);
		cannonController2.getMagicCannon().getSight().setVisible(true);
		cannonController2.getMagicCannon().setTrajectoryVisible(true);
		cannonController2.getCannonGroup().setTargetPosition(cannonController2.getAimController().getAimPoint());					
		// With no target position, any offset left from earlier is cleared.
		if (cannonController2.getAimController().getTargetPosition() != null) {							
			cannonController2.getCannonGroup().setAimOffset(cannonController2.getAimController().getTargetPosition().clone().scale(cannonController2.getAutoSight().getTargetSpeedFactor()).clamp(0, cannonController2.getAutoSight().getMaxTargetSpeed()));
		} else {
			cannonController2.getCannonGroup().setAimOffset(null);
		}
	}

}
