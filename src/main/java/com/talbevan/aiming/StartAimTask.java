/*
 * Runnable that shows the magic cannon, its sight and trajectory, then points the cannon group at
 * the aim controller's aim point.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;

class StartAimTask implements Runnable {

	final ControlManager aimController;
	final CannonController cannonController;
	
	StartAimTask(ControlManager aimController, CannonController cannonController) {
		super();
		this.aimController = aimController;
		this.cannonController = cannonController;
	}
	
	@Override
	public void run() {
		cannonController.getMagicCannon().setVisible(true);
		cannonController.getMagicCannon().getSight().setVisible(true);
		cannonController.getMagicCannon().setTrajectoryVisible(true);
		cannonController.getCannonGroup().setTargetPosition(cannonController.getAimController().getAimPoint());					
		if (cannonController.getAimController().getTargetPosition() != null) {							
			// With a target, the offset is its position scaled by the auto sight's speed factor
			// and passed through clamp(0, maxTargetSpeed); without one, the offset is cleared.
			cannonController.getCannonGroup().setAimOffset(cannonController.getAimController().getTargetPosition().clone().scale(cannonController.getAutoSight().getTargetSpeedFactor()).clamp(0, cannonController.getAutoSight().getMaxTargetSpeed()));
		} else {
			cannonController.getCannonGroup().setAimOffset(null);
		}
	}

}
