package com.talbevan.piratesfight.client.audio;

/**
 * Holds the app's one sound backend, so that every screen plays through the same SoundPlayer.
 */
public final class SoundManager {

	private static SoundController instance;

	private SoundManager() {
	}

	public static synchronized SoundController getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}
}
