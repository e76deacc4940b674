/*
 * Selects plain voice chat as the voice mode, one of four exclusive choices alongside off,
 * speech-text and voice detection. It checks its own icon and clears the other three, saves all
 * four flags and updates the shared fields. It then asks the activity to refresh the voice mode,
 * the voice panel and the chat buttons.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class VoiceClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView voiceIcon, offIcon, speechTextIcon, voiceDetectionIcon;
	final View voiceDetectionBars;
	
	/**
	 * The arguments come in a different order from the fields. OptionsDialog passes the voice,
	 * off, voice-detection and speech-text icons in that order.
	 */
	VoiceClickListener(OptionsDialog owner, ImageView voiceIcon, ImageView offIcon, ImageView voiceDetectionIcon, ImageView speechTextIcon, View vdb) {
		this.owner = owner;
		this.voiceIcon = voiceIcon;
		this.offIcon = offIcon;
		this.speechTextIcon = speechTextIcon;
		this.voiceDetectionIcon = voiceDetectionIcon;
		this.voiceDetectionBars = vdb;
	}

	public void onClick(View v) {
		// Clicking the option that is already chosen does nothing, so the group always keeps one
		// mode selected.
		if(!owner.voice){
			voiceIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			offIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			speechTextIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceDetectionIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

			PreferencesHelper.putValue(VoiceOption.VOICE.name(), true);
			owner.voice = true;
			
			PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
			PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
			PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
			
			owner.off = false;
			owner.speechText = false;
			owner.voiceDetection = false;
			
			// The detection level bars are hidden because they show only in voice-detection mode.
			voiceDetectionBars.setVisibility(View.GONE);	
			owner.activity.updateVoiceMode();
			owner.activity.voiceChatPanel.update(true);
			owner.activity.updateChatButtons();
		}
	}
}
