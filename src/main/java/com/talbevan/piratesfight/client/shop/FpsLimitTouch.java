/*
 * Toggles the fpsLimit setting when a touch ends. The check image and the stored preference get
 * the new value, then the screen's fpsLimit field is flipped to match.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsLimitTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	FpsLimitTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions are consumed by returning true and have no effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: with fpsLimit false, save_selected is shown and true is stored, then
                // the field becomes true.
                if (settings.fpsLimit == true) {
                	settings.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("fpsLimit", false);
                } else {
                	settings.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("fpsLimit", true);
                }
                settings.fpsLimit = !settings.fpsLimit;
                break;
        }
        return true;
    }
}
