/*
 * Saves the voice level slider position under the preference voiceLevel whenever it changes.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class VoiceLevelListener implements SeekBar.OnSeekBarChangeListener {

	final OptionsDialog owner;
	
	VoiceLevelListener(OptionsDialog owner) {
		this.owner = owner;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The value is stored shifted by 50: progress 50 saves 0, and progress 0 saves -50. It is
		// saved for both user and programmatic changes.
		PreferencesHelper.putValue("voiceLevel", progress-50);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
				
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
