/*
 * Projectile whose drawn ball is moved separately from its physics. update2 runs the physics step
 * and writes each new position into a ring buffer; update takes the buffer's front entry and eases
 * the drawn ball 30% of the way toward it. onFinish marks the ball dead for isAlive, and release
 * removes its object from the scene.
 */
package com.talbevan.aiming;

import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.talbevan.engine.environment.Actor;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.hints.RoundRobinBuffer;

public class BallProjectile extends Projectile implements Actor {
	private Object3d ballObject;
	private int slot;
	private Vector3d position2 = new Vector3d(), delta = new Vector3d();
	/**
	 * Volatile, so a change made by onFinish on one thread is seen by isAlive on another.
	 */
	private volatile boolean active = true;
	/**
	 * Slots are Vector3d instances made by BallVectorSource; the constructor seeds the buffer with
	 * the launch position.
	 */
	private RoundRobinBuffer smoother = new BallVectorSource(this).fill();

	public BallProjectile(Vector3d origin, Vector3d initialVelocity) {
		super(origin, initialVelocity);
		((Vector3d)smoother.back()).set(position.x, position.y, position.z);
		smoother.moveBack();
	}

	@Override
	public boolean isAlive() {
		return active;
	}

	@Override
	public void release() {
		ballObject.remove();
	}

	@Override
	public void attach(Scene scene) {
		// A splash effect is placed at the origin with y and z swapped for scene axes, and turned
		// along the launch velocity.
		Effect waterExplode = new Effect(3);
		waterExplode.setPosition(origin.x, origin.z, origin.y);
		waterExplode.setScale(0.4f, 0.25f, 0.25f);
		waterExplode.setRotationByVector(velocity.x, velocity.z, velocity.y);
		scene.addChild(waterExplode);
		
		position2.set(position);
		// Scene y is the negated physics y; update uses the same mapping.
		ballObject.setPosition(position2.x, -position2.y, position2.z, true);
		scene.addChild(ballObject);
	}

	@Override
	public void update2(float currentTime, long timeStep) {
		super.update2(currentTime, timeStep);
		((Vector3d)smoother.back()).set(position.x, position.y, position.z);
		smoother.moveBack();
	}

	@Override
	public void update(float currentDegree, long timeStep) {
		smoother.moveFront();
		// Each frame closes 30% of the gap: moving from 0 toward 10, the ball goes to 3, then 5.1.
		float f = 0.3f;
		delta.set((Vector3d)smoother.front()).sub(position2).scale(f);
		position2.add(delta);
		ballObject.setPosition(position2.x, -position2.y, position2.z, true);		
	}
	
	@Override
	public void onFinish(boolean direct) {
		super.onFinish(direct);
		active = false;
	}

	public void setBallObject(Object3d ballObject) {
		this.ballObject = ballObject;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}
	
}
