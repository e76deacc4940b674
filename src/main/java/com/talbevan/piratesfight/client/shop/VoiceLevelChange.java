/*
 * Saves the voice level preference every time the seek bar moves, whether the user or code moved
 * it; touch start and stop need no handling.
 */
package com.talbevan.piratesfight.client.shop;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class VoiceLevelChange implements SeekBar.OnSeekBarChangeListener {
	final ProfileScreen settings;
	
	VoiceLevelChange(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	/**
	 * Example: progress 80 stores 30 and progress 0 stores -50; the value is written on each
	 * change, not only when tracking stops.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// stored level is centred on the bar's midpoint
		PreferencesHelper.putValue("voiceLevel", (progress - 50));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

}
