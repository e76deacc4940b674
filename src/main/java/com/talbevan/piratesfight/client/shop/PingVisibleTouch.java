/*
 * Toggles the pingVisible setting on finger lift. The check image and the stored preference get
 * the opposite of the screen's current pingVisible value, and the field is flipped after them.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class PingVisibleTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	PingVisibleTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The preference key is "PingVisible" with a capital P, unlike the field name;
                // anything that reads this preference must use the same spelling.
                if (settings.pingVisible == true) {
                	settings.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("PingVisible", false);
                } else {
                	settings.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("PingVisible", true);
                }
                settings.pingVisible = !settings.pingVisible;
                break;
        }
        return true;
    }
}
