/*
 * Toggles horizontal camera inversion when a touch ends. The check image and the saved preference
 * both take the new value, then the screen's cameraInverseHorizontal field is flipped to match.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class CameraHorizontalTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	CameraHorizontalTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts; returning true for every action, ACTION_DOWN included, keeps the
		// gesture coming to this listener so that the UP arrives.
		switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	// The branch tests the old value: true shows save_unselected and stores false before
        	// the flip below.
        	if (settings.cameraInverseHorizontal) {
        		settings.checkBoxCameraHorizontal.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                PreferencesHelper.putValue("cameraInverseHorizontal", false);
            } else {
            	settings.checkBoxCameraHorizontal.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                PreferencesHelper.putValue("cameraInverseHorizontal", true);
			}
        	settings.cameraInverseHorizontal = !settings.cameraInverseHorizontal;
            break;
		}
		return true;
	}

}
