/*
 * Ring buffer for BallProjectile whose slots are fresh Vector3d objects, which the ball overwrites
 * in place with positions.
 */
package com.talbevan.aiming;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.hints.RoundRobinBuffer;

class BallVectorSource extends RoundRobinBuffer {
	
	final BallProjectile ball;
	
	BallVectorSource(BallProjectile ball) {
		super();
		this.ball = ball;
	}
	
	@Override
	protected Object createItem() {
		return createVector();
	}
	
	protected Vector3d createVector() {
		return new Vector3d();
	}
}
