/*
 * Handler that switches to the magic cannon with its sight and trajectory shown and the pointer
 * hidden, and for a centered aim moves the aim point ahead of the ship.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;

class FireOnTargetHandler extends TargetSetHandler {

	final ControlManager aimController;
	final CannonController cannonController;
	
	FireOnTargetHandler(ControlManager aimController, EventKey key, ControlEvent[] tgt, CannonController cannonController) {
		super(key, tgt);
		this.aimController = aimController;
		this.cannonController = cannonController;
	}

	@Override
	public void apply(Event event) {
		apply((ControlEvent) event);
	}

	public void apply(ControlEvent event) {
		cannonController.getCannonGroup().setVisible(false);
		cannonController.getMagicCannon().setVisible(true);
		cannonController.getTargetPointer().setVisible(false);				
		cannonController.getMagicCannon().getSight().setVisible(true);
		cannonController.getMagicCannon().setTrajectoryVisible(true);
		// a centered aim is placed half the cannon range ahead of the ship
		if (cannonController.getAimController().isCentered()) {
			// With a magic-cannon range of 300, the aim point lands 150 units from the ship's
			// position along ORT_X rotated by the ship's angle.
			cannonController.getAimController().setPosition(cannonController.getPosition().clone().add(Vector3d.ORT_X.clone().scale(cannonController.getMagicCannon().getRange() * 0.5f).rotateZ(cannonController.getAngle())));
		}					
	}
	
}
