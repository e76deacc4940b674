/*
 * Toggles sound on finger lift. Turning sound off shows the unselected check, saves soundOn as
 * false and hides the sound level bar with GONE; turning it on reverses all three. The soundOn
 * field is flipped only after the branch.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class SoundTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	SoundTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch action is consumed by returning true, so only the lift at the end of a tap
        // changes anything.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: with soundOn true, false is stored and the bar is hidden, then the
                // field becomes false.
                if (settings.soundOn == true) {
                	settings.checkBoxSound.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("soundOn", false);
                    settings.soundLevelBar.setVisibility(View.GONE);
                } else {
                	settings.checkBoxSound.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("soundOn", true);
                    settings.soundLevelBar.setVisibility(View.VISIBLE);
                }
                settings.soundOn = !settings.soundOn;
                break;
        }
        return true;
    }
}
