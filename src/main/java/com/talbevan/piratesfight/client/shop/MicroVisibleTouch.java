/*
 * Selects the VoiceOption.OFF choice on finger lift. It acts only while voiceOff is false, so
 * tapping an option that is already selected does nothing and cannot deselect it.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class MicroVisibleTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	MicroVisibleTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            	if(!settings.voiceOff){	
            		// resetSettings runs before this option's image, preference and flag are set,
            		// so it cannot overwrite them.
            		settings.resetSettings();
            		
            		settings.microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            		PreferencesHelper.putValue(VoiceOption.OFF.name(), true);
            		
            		// Turning voice off also hides the activity's micro view with GONE.
            		settings.activity.getFleetMicroView().setVisibility(View.GONE);
                	
            		settings.voiceOff = true;
            	}
                break;
        }
        return true;
    }
}
