package com.talbevan.aiming;

/**
 * A camera preset of SightCamera: the zoom distance (with its 400 sight offset) and the orbit
 * pitch to return to when its mode is chosen again.
 */
public class Target {
	private float distance;
	private float pitch;

	public Target(float distance, float pitch) {
		this.distance = distance;
		this.pitch = pitch;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}
}
