/*
 * Builds ball projectiles from a cannon's settings and attaches a visual effect chosen by ball
 * type. createBall is the common entry and forwards to createBallWithSpread with a fixed spread of
 * 2.5.
 */
package com.talbevan.aiming;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.rensabex.effects.FireballEffect;
import com.rensabex.effects.IceBallEffect;
import com.rensabex.effects.WeedBallEffect;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public class BallFactory {
	/**
	 * Fire, weed and ice balls have dedicated effects; any other type gets a generic effect
	 * carrying a child light effect.
	 */
	private Object3d createBallEffect(BallType ballType) {
		Object3d eff;
		switch (ballType) {
			case FIRE_BALL:
				eff = new FireballEffect();
				break;
			case WEED_BALL:
				eff = new WeedBallEffect();
				break;
			case ICE_BALL:
				eff = new IceBallEffect();
				break;
			default:
				Effect ball = new Effect(17);
				eff = ball;
				ball.setParamf(0, 4);
				Effect light = new Effect(16);
				light.setParamf(1, 4);
				ball.addChild(light);
		}
		return eff;
	}

	public BallProjectile createBall(Vector3d origin,
			Vector3d initialVelocity, Cannon cannon, BallType ballType, int slot, GameSide side, long launchTime, float driftFactor) {
		return createBallWithSpread(origin, initialVelocity, cannon, ballType, slot, 2.5f, side, launchTime, driftFactor);
	}
	
	/**
	 * Flight time is scaled by the cannon's drift ratio times driftFactor, e.g. 0.8 and 1.25 give
	 * 1.0. Gravity, type and range (passed to setRadius) come from the cannon, while side, launch
	 * time and slot come from the caller. The spread argument is passed to setDamage.
	 */
	public BallProjectile createBallWithSpread(Vector3d origin,
			Vector3d initialVelocity, Cannon cannon, BallType ballType, int slot, float spread, GameSide side, long launchTime, float driftFactor) {		
		BallProjectile ball = new BallProjectile(origin, initialVelocity);
		ball.setTimeScale(cannon.getDriftRatio() * driftFactor);
		ball.setGravity(cannon.getGravity());
		ball.setRadius(cannon.getRange());
		ball.setLaunchTime(launchTime);
		ball.setCannonType(cannon.getType());
		ball.setSide(side);
		ball.setDamage(spread);										
		ball.setBallObject(createBallEffect(ballType));
		ball.setSlot(slot);
		return ball;
	}
	
}
