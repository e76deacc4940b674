/*
 * Selects speech-to-text as the voice mode, one of four exclusive choices alongside off, voice and
 * voice detection. It checks its own icon and clears the other three, saves all four flags and
 * updates the shared fields in OptionsDialog. It then asks the activity to refresh the voice mode,
 * the voice panel and the chat buttons.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class SpeechTextClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView speechTextIcon, offIcon, voiceIcon, voiceDetectionIcon;
	final View voiceDetectionBars;
	
	/**
	 * The arguments come in a different order from the fields. OptionsDialog passes the
	 * speech-text, off, voice-detection and voice icons in that order.
	 */
	SpeechTextClickListener(OptionsDialog owner, ImageView speechTextIcon, ImageView offIcon, ImageView voiceDetectionIcon, ImageView voiceIcon, View vdb) {
		this.owner = owner;
		this.speechTextIcon = speechTextIcon;
		this.offIcon = offIcon;
		this.voiceIcon = voiceIcon;
		this.voiceDetectionIcon = voiceDetectionIcon;
		this.voiceDetectionBars = vdb;
	}

	public void onClick(View v) {
		// Clicking the option that is already chosen does nothing, so the group can never be left
		// with no mode selected.
		if(!owner.speechText){
			speechTextIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			offIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceDetectionIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

			PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
			owner.speechText = true;
			
			PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
			PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
			PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
			
			owner.off = false;
			owner.voice = false;
			owner.voiceDetection = false;
			
			// The detection bars are hidden because they belong only to voice detection.
			voiceDetectionBars.setVisibility(View.GONE);	
			owner.activity.updateVoiceMode();
			owner.activity.voiceChatPanel.update(true);
			owner.activity.updateChatButtons();
		}
	}
}
