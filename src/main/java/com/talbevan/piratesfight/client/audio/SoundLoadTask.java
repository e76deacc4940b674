/*
 * Plays a SoundPool sample that has only just been loaded. It blocks on a shared lock until the
 * load-complete listener notifies it or one second passes. It then plays the sample at the effect
 * volume times the owner's master volume.
 */
package com.talbevan.piratesfight.client.audio;

import com.talbevan.piratesfight.client.logger.Logger;

class SoundLoadTask implements Runnable {


	final SoundPlayer owner;
	final Object lock;
	final Integer soundId;
	final float effectVolume;
	
	SoundLoadTask(SoundPlayer owner, Object lock, Integer soundId, float volume) {
		this.owner = owner;
		this.lock = lock;
		this.soundId = soundId;
		this.effectVolume = volume;

	}
	
	@Override
	public void run() {
		synchronized (lock) {
			try {
				lock.wait(1000);
				owner.soundPool.play(soundId, effectVolume * owner.volume, effectVolume * owner.volume, 1, 0, 1f);
				
			} catch (InterruptedException e) {
				// If the wait is interrupted, the sample is not played and the error is only
				// logged.
				Logger.error("new Thread Sound: ", e, false);
			}
		}
		
	}
}
