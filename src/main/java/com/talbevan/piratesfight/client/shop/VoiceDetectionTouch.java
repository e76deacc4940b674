/*
 * Selects VOICE_DETECTION on finger lift and starts it. After resetSettings it sets the check
 * image, the preference and the field, shows the detection bars, starts detection in the data
 * store and posts settings.hideRunnable to the screen's handler.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class VoiceDetectionTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	VoiceDetectionTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            	 // Nothing happens when voiceDetection is already selected, so this handler never
            	 // calls startDetection twice in a row.
            	 if(!settings.voiceDetection){	
            		 settings.resetSettings();
            		 
            		 settings.voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            		 PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), true);
            		 
            		 // The bars are made visible before detection starts, so they are on screen
            		 // once it begins.
            		 settings.voiceDetectionBars.setVisibility(View.VISIBLE);
                	
            		 settings.voiceDetection = true;
            		 
            		 settings.soundMeter.start();
                	
            		 settings.handler.postAtTime(settings.hideRunnable, 300L);
            	 }
                break;
        }
        return true;
    }
}
