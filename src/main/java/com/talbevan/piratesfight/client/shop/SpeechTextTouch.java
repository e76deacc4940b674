/*
 * Picks the SPEECH_TEXT voice option on finger lift. When speechText is already true the tap is
 * ignored. Otherwise resetSettings runs first, then the check image, the SPEECH_TEXT preference
 * and the field are set.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class SpeechTextTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	SpeechTextTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            	if(!settings.speechText){	
            		settings.resetSettings();
            		
            		settings.speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            		// The preference key is the enum constant's name, so renaming SPEECH_TEXT
            		// changes the stored key.
            		PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
            		settings.speechText = true;
            	}
                break;
        }
        return true;
    }
}
