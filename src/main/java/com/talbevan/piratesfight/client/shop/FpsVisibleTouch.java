/*
 * Toggles the fpsVisible setting on finger lift. The check image and the fpsVisible preference
 * take the opposite of the screen's current fpsVisible value, and the field is flipped afterwards
 * so all three agree.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsVisibleTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	FpsVisibleTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action keeps the gesture here; only ACTION_UP changes state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (settings.fpsVisible == true) {
                	settings.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("fpsVisible", false);
                } else {
                	settings.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("fpsVisible", true);
                }
                settings.fpsVisible = !settings.fpsVisible;
                break;
        }
        return true;
    }
}
