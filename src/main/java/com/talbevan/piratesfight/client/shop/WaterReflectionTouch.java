/*
 * Toggles water reflection on finger lift and applies it to the running GL view at once. It also
 * updates the check image, the stored waterReflection preference and the screen's field.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class WaterReflectionTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	WaterReflectionTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action returns true; only ACTION_UP changes anything.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (settings.waterReflection == true) {
                	settings.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("waterReflection", false);
                } else {
                	settings.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("waterReflection", true);
                }
                // The field must be flipped before the next line passes it to setWaterReflection;
                // the reverse order would send the old value.
                settings.waterReflection = !settings.waterReflection;
                settings.activity.getSurfaceContent().setWaterReflection(settings.waterReflection);
                break;
        }
        return true;
    }
}
