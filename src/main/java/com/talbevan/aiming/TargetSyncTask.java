package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;

/**
 * Runnable that copies the aim controller's current state onto the cannon group and magic cannon
 * each time it runs.
 */
class TargetSyncTask implements Runnable {

	final ControlManager aimController;
	final CannonController cannonController2;
	
	TargetSyncTask(ControlManager aimController, CannonController cannonController2) {
		super();
		this.aimController = aimController;
		this.cannonController2 = cannonController2;
	}
	
	@Override
	public void run() {
		if (cannonController2.getAimController().isEnabled()) {
			cannonController2.getCannonGroup().propagateSelected(true);				
			cannonController2.getCannonGroup().setSelected(true);
			cannonController2.getCannonGroup().setVisible(true);			
			cannonController2.getMagicCannon().setVisible(false);
			// A centered aim turns the group to the ship's heading and clears any offset.
			if (cannonController2.getAimController().isCentered()) {								
				cannonController2.getCannonGroup().setAimAngle(cannonController2.getAngle());
				cannonController2.getCannonGroup().setAimOffset(null);
			} else {
				cannonController2.getCannonGroup().setTargetPosition(cannonController2.getAimController().getAimPoint());					
				// The target position is cloned before scaling so the controller's own vector is
				// not changed. Without a target, the offset is cleared.
				if (cannonController2.getAimController().getTargetPosition() != null) {							
					cannonController2.getCannonGroup().setAimOffset(cannonController2.getAimController().getTargetPosition().clone().scale(cannonController2.getAutoSight().getTargetSpeedFactor()).clamp(0, cannonController2.getAutoSight().getMaxTargetSpeed()));
				} else {
					cannonController2.getCannonGroup().setAimOffset(null);
				}
			}
		} else {
			// When disabled, the group is deselected and hidden, and the deselection is passed on.
			cannonController2.getCannonGroup().setSelected(false);				
			cannonController2.getCannonGroup().setVisible(false);
			cannonController2.getCannonGroup().propagateSelected(false);
		}			
	}

}
