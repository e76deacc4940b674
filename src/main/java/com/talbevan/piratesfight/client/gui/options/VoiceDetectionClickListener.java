/*
 * Selects voice detection as the voice mode, one of four exclusive choices alongside off,
 * speech-text and plain voice. It checks its own icon and clears the others, saves all four flags,
 * updates the shared fields and shows the level bars. It then asks the activity to refresh the
 * voice mode, the voice panel and the chat buttons.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class VoiceDetectionClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView voiceDetectionIcon, offIcon, voiceIcon, speechTextIcon;
	final View voiceDetectionBars;
	
	/**
	 * The icons arrive in the order OptionsDialog passes them: voice-detection, off, voice, then
	 * speech-text.
	 */
	VoiceDetectionClickListener(OptionsDialog owner, ImageView voiceDetectionIcon, ImageView offIcon, ImageView voiceIcon, ImageView speechTextIcon, View vdb) {
		this.owner = owner;
		this.voiceDetectionIcon = voiceDetectionIcon;
		this.offIcon = offIcon;
		this.voiceIcon = voiceIcon;
		this.speechTextIcon = speechTextIcon;
		this.voiceDetectionBars = vdb;
	}

	public void onClick(View v) {
		// Clicking the option that is already chosen does nothing, so one mode always stays
		// selected.
		if(!owner.voiceDetection){
			voiceDetectionIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			offIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			speechTextIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

			PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), true);
			owner.voiceDetection = true;
			
			PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
			PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
			PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
			
			owner.off = false;
			owner.speechText = false;
			owner.voice = false;

			// voiceDetection was set true just above, so the level bars are shown here.
			if(owner.voiceDetection){
				voiceDetectionBars.setVisibility(View.VISIBLE);				
			} else {
				voiceDetectionBars.setVisibility(View.GONE);
			}		
			// The activity refresh runs only after every flag is saved, so it reads the new mode.
			owner.activity.updateVoiceMode();
			owner.activity.voiceChatPanel.update(true);
			owner.activity.updateChatButtons();
		}
	}
}
