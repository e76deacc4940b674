/*
 * Cannon variant for area fire: each frame its tracer is aimed straight at the aim point, and each
 * shot lands at a random spot within spreadRadius of it.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class ArtilleryCannon extends BaseCannon {
	private float spreadRadius;
	
	public ArtilleryCannon(MovableUnit shooter) {
		super(0, shooter, CannonType.ARTILLERY);
	}

	@Override
	protected void updateAim(float dt) {
		// The tracer starts at the muzzle in world space, with velocity solved to reach the
		// landing point under the cannon's gravity.
		landingPoint = getAimPoint();

		tracer.setVelocity(aimDirectionInto(toWorld(muzzle), landingPoint, dirScratch));
		tracer.setPosition(toWorld(muzzle));
		tracer.setGravity(gravity);
	}

	// random point inside the spread circle around the aim point
	@Override
	protected Vector3d scatterPoint(Vector3d landingPoint, Vector3d aimPoint) {
		// Distance and angle are drawn uniformly, so with spreadRadius 0 every shot lands on the
		// aim point itself.
		return new Vector3d((float) Math.random() * spreadRadius, 0, 0).rotateZ((float) Math.random() * 6.2831855f).add(aimPoint);
	}

	public void setSpreadRadius(float spreadRadius) {
		this.spreadRadius = spreadRadius;
	}

}
