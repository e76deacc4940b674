/*
 * Cannon with on-screen aids: a recharge effect and a trajectory line under a shared root, plus a
 * separate aim sight. updateVisuals refreshes the aim, shows the line only while the aim point is
 * inside the firing arc, redraws it and sets recharge progress from the time. setVisible toggles
 * the root, setSelected only the sight, and dispose removes both.
 */
package com.talbevan.aiming;

import com.rensabex.core.Object3d;
import com.rensabex.effects.RechargeEffect;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.gui.AimSight;

public class RechargingCannon extends Cannon implements CannonListener {
	protected Object3d root = new Object3d();
	protected TrajectoryLine trajectory;
	protected RechargeEffect recharge;
	protected AimSight sight;

	public RechargingCannon(int idx, MovableUnit shooter, CannonType type) {
		super(idx, shooter, type);
		// The recharge effect is sized from the cannon type's angle and started at once.
		recharge = new RechargeEffect(type.getAngle());
		recharge.setParamf(0, 1);
		recharge.start();
		root.addChild(recharge);
		trajectory = new TrajectoryLine(this);
		root.addChild(trajectory);
		// The sight is not a child of root, so it has its own visibility and needs its own removal
		// in dispose.
		sight = new AimSight(this);
	}

	public void updateVisuals(long time, float dt) {
		updateAim(dt);
		if (recharge != null) {
			trajectory.setVisible(isPointInArc(getAimPoint()));	
			trajectory.updateVertices(dt, time);
			recharge.setRechargeState(reloadProgress(time));
		}
	}

	/**
	 * Unlike updateAim(float), this overload calls traceLanding.
	 */
	public void updateAim(long time, float dt) {
		traceLanding(dt);
	}

	@Override
	public synchronized void setTargetPosition(Vector3d target) {
		super.setTargetPosition(target);
	}

	public void dispose() {
		root.remove();
		sight.remove();
	}
	
	public Object3d getRoot() {
		return root;
	}

	@Override
	public void setVisible(boolean visible) {
		root.setVisible(visible);
	}
		
	@Override
	public void setSelected(boolean selected) {
		sight.setVisible(selected);
	}

	public void setTrajectoryVisible(boolean visible) {
		trajectory.setVisible(visible);		
	}

	public AimSight getSight() {
		return sight;
	}
	
}
