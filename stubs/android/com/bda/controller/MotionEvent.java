/*
 * Stand-in for the game pad vendor's controller library (com.bda.controller), which no public
 * registry serves: a stick event, read by Android's axis numbers (0 and 1 the left stick's x and
 * y, 11 and 14 the right stick's x and y), each from -1 to 1.
 */
package com.bda.controller;

public final class MotionEvent {

	private final float[] axes;

	/**
	 * axes[i] is the value of axis i; axes past the array's end read 0.
	 */
	public MotionEvent(float[] axes) {
		this.axes = axes.clone();
	}

	public float getAxisValue(int axis) {
		return axis < axes.length ? axes[axis] : 0f;
	}
}
