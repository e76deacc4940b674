/*
 * Runnable that syncs the cannon group with the aim controller's state: when enabled it shows and
 * selects the group and hides the magic cannon, and when disabled it deselects and hides the
 * group.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;

class TargetSyncTask implements Runnable {

	final ControlManager aimController;
	final CannonController cannonController;
	
	TargetSyncTask(ControlManager aimController, CannonController cannonController) {
		super();
		this.aimController = aimController;
		this.cannonController = cannonController;
	}
	
	@Override
	public void run() {
		if (cannonController.getAimController().isEnabled()) {
			// Selection is propagated before the group's own flags when enabling, and after them
			// when disabling.
			cannonController.getCannonGroup().propagateSelected(true);				
			cannonController.getCannonGroup().setSelected(true);
			cannonController.getCannonGroup().setVisible(true);			
			cannonController.getMagicCannon().setVisible(false);
			// A centered aim takes the ship's angle with no offset; otherwise the group aims at
			// the aim point with the same target-based offset as StartAimTask.
			if (cannonController.getAimController().isCentered()) {								
				cannonController.getCannonGroup().setAimAngle(cannonController.getAngle());
				cannonController.getCannonGroup().setAimOffset(null);
			} else {
				cannonController.getCannonGroup().setTargetPosition(cannonController.getAimController().getAimPoint());					
				if (cannonController.getAimController().getTargetPosition() != null) {							
					cannonController.getCannonGroup().setAimOffset(cannonController.getAimController().getTargetPosition().clone().scale(cannonController.getAutoSight().getTargetSpeedFactor()).clamp(0, cannonController.getAutoSight().getMaxTargetSpeed()));
				} else {
					cannonController.getCannonGroup().setAimOffset(null);
				}
			}
		} else {
			cannonController.getCannonGroup().setSelected(false);				
			cannonController.getCannonGroup().setVisible(false);
			cannonController.getCannonGroup().propagateSelected(false);
		}			
	}

}
