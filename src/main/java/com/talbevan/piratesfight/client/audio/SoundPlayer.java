/*
 * Implements the sound controller with a SoundPool for short effects and a MediaPlayer for looping
 * ambience, both reading files from the external resources directory. init must run first: it
 * keeps the activity, and it creates the pool and the id map only when the soundOn preference is
 * true. playEffect loads each sound the first time it is used and caches its pool id per loader.
 * That first playback is handed to a SoundLoadTask thread, which waits for the load. stopAll
 * releases the pool and clears soundReady, so effects and ambience are skipped until init runs
 * again.
 */
package com.talbevan.piratesfight.client.audio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Build;

import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundPlayer implements SoundController {

	/**
	 * Package-visible so SoundLoadTask can play through the same pool.
	 */
	SoundPool soundPool;
	/**
	 * Maps each SoundLoader to the id that SoundPool returned when loading it; only stopAll
	 * removes entries.
	 */
	private Map soundIds;
	private boolean soundOn = false;
	boolean soundReady = false;

	private MediaPlayer ambiencePlayer;
	/**
	 * Per-track ambience level, kept so setVolume can rescale the running track.
	 */
	private float ambienceVolume = 1f;
	/**
	 * Master volume, multiplied into every effect and ambience level and read directly by
	 * SoundLoadTask.
	 */
	float volume = 1f;

	private Activity activity;

	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#init(android.app.Activity)
	 */
	@Override
	public synchronized void init(Activity context) {
		this.activity = context;
		SharedPreferences preferences = PreferencesHelper.initPreferences(context.getSharedPreferences(
                "user_preference", 
                0));		
		soundOn = preferences.getBoolean("soundOn", true);
		if (soundOn) {
			try {
				context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				// At most 8 simultaneous streams, on the music stream that the volume keys were
				// bound to just above.
				soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
				soundIds = new HashMap<SoundLoader, Integer>();
				// setOnLoadCompleteListener exists only from API level 8, so older devices are
				// marked ready at once.
				if (Build.VERSION.SDK_INT > 7) {
					soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
						public void onLoadComplete(SoundPool soundpool, int sampleId, int status) {
							soundReady = true;
						}
					});
				} else {
					soundReady = true;
				}
				soundReady = true;				
			}
			catch (Throwable e) {
				Logger.error("Sound init", e, false);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#playEffect(com.talbevan.piratesfight.client.audio.SoundLoader, float)
	 */
	@Override
	public synchronized void playEffect(SoundLoader soundLoader, float volume) {
		
		SharedPreferences preferences = PreferencesHelper.initPreferences(activity.getSharedPreferences(
                "user_preference", 
                0));
		// The preference is re-read on every call, so turning sound off takes effect without
		// another init.
		soundOn = preferences.getBoolean("soundOn", true);
		// Requests quieter than 0.3 are dropped: a call with 0.2 plays nothing, while one with 0.3
		// plays.
		if (soundOn && soundReady && !(volume < 0.3f)) {
			try {
				Integer soundId = (Integer) soundIds.get(soundLoader);
				if (soundId == null) {
					final Object lock = new Object(); 
					soundId = soundPool.load(FileUtils.createExternalDir(activity, "resources").toString() + soundLoader.getFileName(), 1);
					soundIds.put(soundLoader, soundId);
					// The pool holds a single listener, so this replaces the one from any earlier
					// load.
					soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
						@Override
						public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
							synchronized (lock) {
								lock.notify();
							}
							
						}
					});
					
					
					Runnable runnable = new SoundLoadTask(this, lock, soundId, volume);
					
					// Runs off the caller's thread, so waiting for the load does not hold this
					// synchronized method.
					new Thread(runnable).start();
				}
				else {
					// The final level is master times per-call volume, e.g. 0.5 × 0.8 = 0.4 on
					// both channels, with priority 1, no loop and normal rate.
					soundPool.play(soundId, this.volume * volume, this.volume * volume, 1, 0, 1f);
				}
			}
			catch (Throwable e) {
				Logger.error("Sound " + soundLoader, e, false);
			}
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#playAmbience(com.talbevan.piratesfight.client.audio.SoundLoader, float)
	 */
	@Override
	public void playAmbience(SoundLoader soundLoader, float volume) {
		// Uses soundOn as last read by init or playEffect, without re-reading the preference.
		if (this.soundOn && soundReady) {
			if (ambiencePlayer != null && ambiencePlayer.isPlaying()) {
				ambiencePlayer.stop();
				ambiencePlayer.release();
				ambiencePlayer = null;
			}
			// create returns null on failure, in which case nothing plays and the field stays
			// null.
			ambiencePlayer = MediaPlayer.create(this.activity.getApplicationContext(), Uri.parse(FileUtils.createExternalDir(activity, "resources").toString() + soundLoader.getFileName()));
			if (ambiencePlayer != null) {
				this.ambienceVolume = volume;
				ambiencePlayer.setVolume(this.volume * volume, this.volume * volume);
				ambiencePlayer.setLooping(true);
				ambiencePlayer.start();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#stopAll()
	 */
	@Override
	public synchronized void stopAll() {
		try {
			if (soundReady) {
				soundReady = false;
				for (Iterator iterator = soundIds.values().iterator(); iterator.hasNext();) {
					Integer soundId = (Integer) iterator.next();
					soundPool.stop(soundId);
				}
				soundIds.clear();
				soundPool.release();				
			}
		}
		catch (Throwable e) {
			Logger.error("Sound stop", e, false);
		}
		
		try {
			if (ambiencePlayer != null && ambiencePlayer.isPlaying()) {
				ambiencePlayer.stop();
				ambiencePlayer.release();
				ambiencePlayer = null;
			}			
		}
		catch (Throwable e) {
			Logger.error("Ambience stop", e, false);
		}
	}

	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#setVolume(float)
	 */
	@Override
	public void setVolume(float volume) {
		// Effects pick up the new level on their next play; only a playing ambience track is
		// rescaled at once, e.g. ambience 0.5 with volume 0.6 gives 0.3.
		this.volume = volume;
		if (ambiencePlayer != null && ambiencePlayer.isPlaying()) {
			ambiencePlayer.setVolume(this.ambienceVolume * volume, this.ambienceVolume * volume);
		}
	}

	/* (non-Javadoc)
	 * @see com.talbevan.piratesfight.client.audio.SoundController#getVolume()
	 */
	@Override
	public float getVolume() {
		return this.volume;
	}
}
