/*
 * Defines the game's audio operations: set up with an activity, play one-shot effects or a looping
 * ambience track, stop all sound, and read or set the master volume.
 */
package com.talbevan.piratesfight.client.audio;

import android.app.Activity;

public interface SoundController {

	public abstract void init(Activity context);

	public abstract void playEffect(SoundLoader soundLoader, float volume);

	public abstract void playAmbience(SoundLoader soundLoader, float volume);

	public abstract void stopAll();

	public abstract void setVolume(float volume);
	
	public abstract float getVolume();

}
