/*
 * Drives an area-aiming mode for an ability: startAim places an aim point and shows an artillery
 * sight, moveSight steers that point and narrows the spread each tick, smoothSight eases the drawn
 * sight toward it, and fire hands point and spread to the shooter's artillery cannon. While
 * aiming, the camera follows this object through getPosition2 and the shooter's own aim controller
 * is disabled; cancelAim restores both. The mutating methods are synchronized on this instance and
 * share the scratch vectors.
 */
package com.talbevan.aiming;

import com.rensabex.core.Object3d;
import com.rensabex.effects.ArtillerySight;
import com.talbevan.engine.environment.CameraController;
import com.talbevan.engine.environment.TargetProvider;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

public class AimController implements TargetProvider {
	private ArtillerySight sight = new ArtillerySight();
	private CannonLoader cannonLoader;	
	private CameraController aimManager;
	private CannonController shooter;
	/**
	 * Range, spreads and speeds are reloaded from the ability on each startAim; the 400 only holds
	 * until the first call.
	 */
	private float range = 400, sightSpeed, reductionSpeed, minSpread, maxSpread, sightStep, spreadTarget, outerRadius;
	private boolean aiming;
	/**
	 * Reused scratch vectors; aimPoint is the logical target and sightPoint its smoothed on-screen
	 * copy.
	 */
	private Vector3d aimDirection = new Vector3d(), aimPoint = new Vector3d(), sightPoint = new Vector3d(), offset = new Vector3d(), step = new Vector3d(), nextPoint = new Vector3d(), delta = new Vector3d();
	private AbilityInfo ability;
	private AimListener listener;
	
	public AimController(CameraController aimManager, CannonController shooter, CannonLoader cannonLoader) {
		super();
		this.aimManager = aimManager;
		this.shooter = shooter;
		this.cannonLoader = cannonLoader;
		this.sight.setVisible(false);
	}
	
	public void attachTo(Object3d parent) {		
		parent.addChild(sight);
	}

	public synchronized void cancelAim() {
		if (aiming) {
			aimManager.setTarget(shooter);
			sight.setVisible(false);
			aiming = false;
			if (listener != null) {
				listener.onAimStopped();
			}
			shooter.getAimController().setEnabled(true);
		}
	}
	
	/**
	 * If already aiming, the current point is kept but pulled back inside the new range: with
	 * range 150 and a point 300 away, it moves to 150 along the same bearing. Otherwise it starts
	 * 200 units ahead along the ship's heading.
	 */
	public synchronized void startAim(AbilityInfo ability) {
		this.ability = ability;		
		if (aiming) {
			if (ability.getRange() < shooter.getPosition3().distTo(aimPoint)) {				
				offset.set(aimPoint).sub(shooter.getPosition3()).normalize().scale(ability.getRange());				
				aimPoint.set(shooter.getCurrentPosition()).add(offset);
			}
		} else {		
			offset.set(200, 0, 0).rotateZ(shooter.getAngle());
			aimPoint.set(shooter.getCurrentPosition()).add(offset);
		}
		range = ability.getRange();
		minSpread = ability.getMinSpreadRadius();
		sight.setInnerRadius(minSpread);
		sight.setRange(range + minSpread);
		maxSpread = ability.getMaxSpreadRadius();
		sightSpeed = ability.getSightSpeed() / 1000f; 
		reductionSpeed = ability.getSightReductionSpeed() / 1000f; 
		// The spread starts at its widest, and both the target and the drawn radius start there,
		// so any narrowing comes from moveSight.
		spreadTarget = maxSpread;
		outerRadius = spreadTarget;
		sightPoint.set(aimPoint);
		sightStep = 0;
		refreshSight();
		sight.setVisible(true);
		aimManager.setTarget(this);
		aiming = true;
		if (listener != null) {
			listener.onAimStarted(ability);
		}		
		shooter.getAimController().setEnabled(false);
	}

	@Override
	public Vector3d getPosition2() {
		return sightPoint;
	}

	public void setPower(float f) {
		// Power scales movement speed, and getReductionRate subtracts it, so moving the sight
		// faster slows the shrinking of the spread.
		sightStep = sightSpeed * MathUtil.clampAngle(f, 0, 1);
	}
	
	public void setDirection(float a) {
		aimDirection.set(1, 0, 0).rotateZ(a);
	}
	
	/**
	 * Advances aimPoint along aimDirection by sightStep*dt; a point beyond range is put on the
	 * range circle at the same bearing. The spread target falls by (reductionSpeed -
	 * sightStep)*dt, e.g. 0.05 - 0.02 over dt 100 takes 3 off; when sightStep exceeds
	 * reductionSpeed it grows instead, and the result goes through clampAngle with minSpread and
	 * maxSpread.
	 */
	public synchronized void moveSight(float dt) {
		nextPoint.set(aimPoint);
		nextPoint.add(step.set(aimDirection).scale(sightStep * dt));
		if (shooter.getPosition3().distTo(nextPoint) <= range) {
			aimPoint.set(nextPoint);
		} else {
			// nextPoint.sub changes nextPoint in place; only its bearing is used here.
			step.set(1, 0, 0).rotateZ(nextPoint.sub(shooter.getPosition3()).getXYAngle()).scale(range);
			aimPoint.set(shooter.getPosition3()).add(step);
		}
		spreadTarget = MathUtil.clampAngle(spreadTarget - getReductionRate() * dt, minSpread, maxSpread);		
	}
	
	/**
	 * Each call closes 10% of the gap whatever dt is: sightPoint at 0 and aimPoint at 100 gives
	 * 10, then 19; outerRadius eases toward spreadTarget the same way. The inner color switches
	 * once the radius is within 5 of minSpread.
	 */
	public synchronized void smoothSight(float dt) {
		delta.set(aimPoint).sub(sightPoint);
		delta.scale(0.1f);
		sightPoint.add(delta);
		outerRadius = (spreadTarget - outerRadius) * 0.1f + outerRadius;
		if (outerRadius - minSpread < 5) {
			sight.setInnerColor(0xaa00ff00);
		} else {
			sight.setInnerColor(0xaa0000ff);
		}
		refreshSight();
	}

	private void refreshSight() {
		sight.setSightX(sightPoint.getX());
		sight.setSightY(sightPoint.getY());
		sight.setOuterRadius(outerRadius);
		// The sight's center tracks the shooter's current 2D position on each refresh.
		sight.setCenterX(shooter.getX2());
		sight.setCenterY(shooter.getY2());
	}

	private float getReductionRate() {
		return reductionSpeed - sightStep;
	}

	public boolean isAiming() {
		return aiming;
	}

	/**
	 * Uses the ability set by startAim and the spread from moveSight; the spread is reset before
	 * the new radius is applied, and beginVolley(false) fires without an aim snapshot.
	 */
	public synchronized void fire() {
		ArtilleryCannon cannon = shooter.getArtilleryCannon();
		cannonLoader.applyCannonSettings(cannon, ability.getCannonInfo());
		cannon.resetSpread();
		cannon.setAimPoint(aimPoint, true);
		cannon.setSpreadRadius(spreadTarget);
		cannon.beginVolley(false);
	}

	public AbilityInfo getAbility() {
		return ability;
	}

	public void setListener(AimListener listener) {
		this.listener = listener;
	}
	
}
