/*
 * Picks the VOICE voice option on finger lift. It only selects and never deselects: resetSettings
 * runs first, then the check image, the VOICE preference and the voiceOn field are set.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class VoiceTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	VoiceTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            	// When voiceOn is already true the tap changes nothing, so resetSettings is not
            	// called again.
            	if(!settings.voiceOn){	
            		settings.resetSettings();
            		
            		settings.voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            		PreferencesHelper.putValue(VoiceOption.VOICE.name(), true);
            		
            		settings.voiceOn = true;
            	}
                break;
        }
        return true;
    }
}
