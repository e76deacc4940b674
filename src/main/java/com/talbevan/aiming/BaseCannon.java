/*
 * Cannon whose shots go exactly to the aim point: scatterPoint returns a copy of it, and updateAim
 * sets the landing point to it.
 */
package com.talbevan.aiming;

import android.os.SystemClock;

import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class BaseCannon extends Cannon {

	public BaseCannon(int idx, MovableUnit shooter, CannonType type) {
		super(idx, shooter, type);
	}

	@Override
	protected void updateAim(float dt) {
		landingPoint = getAimPoint();		
	}

	/**
	 * With synchronize, a copy of the aim point is kept until shotsFired reaches volleyCount. The
	 * first shot fires at once, and lastShotTime is set afterwards, replacing the reloadTime step
	 * that fireShot adds.
	 */
	@Override
	public synchronized void beginVolley(boolean synchronize) {
		if (synchronize) {		
			aimSnapshot = aimPoint.clone();
		} else {
			aimSnapshot = null;
		}
		shotSequence++;
		tickCount = 0;
		shotsFired = 0;
		fireShot();
		lastShotTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected Vector3d scatterPoint(Vector3d landingPoint, Vector3d aimPoint) {
		return aimPoint.clone();
	}

	@Override
	protected void fireShot() {
		lastShotTime += reloadTime;
		shotsFired++;
		Vector3d start = getMuzzlePosition();
		// The projectile comes from the solver; a null result is skipped, but the shot still
		// counts toward shotsFired.
		Vector3d landing = scatterPoint(start, getImpactPoint());
		Vector3d aim = aimDirection(start, landing);
		Projectile shot = solver.createProjectile(start, aimPoint, aim, this);
		if (shot != null) {
			shotHandler.onProjectile(shot);
		}
		tickCount++;
		if (aimSnapshot != null && shotsFired == volleyCount) {
			aimSnapshot = null;
		}
	}

	@Override
	public synchronized void setAimPoint(Vector3d point, boolean update) {
		aimPoint.set(point);
		// Clears the smoothed-point flag; with update, updateAim runs at once with a dt of 1e7.
		hasSmoothedPoint = false;
		if (update) {
			updateAim(1E07F);
		}
	}

}
