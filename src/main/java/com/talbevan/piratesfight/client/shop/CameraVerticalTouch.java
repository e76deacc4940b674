/*
 * Works like the horizontal toggle, for vertical camera inversion. On finger lift the check image
 * and the cameraInverseVertical preference get the opposite of the current field, and the field is
 * flipped last.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class CameraVerticalTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	CameraVerticalTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move events are consumed but ignored; returning true keeps the gesture with
		// this listener.
		switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	if (settings.cameraInverseVertical) {
        		settings.checkBoxCameraVertical.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        		PreferencesHelper.putValue("cameraInverseVertical", false);
            } else {
            	settings.checkBoxCameraVertical.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            	PreferencesHelper.putValue("cameraInverseVertical", true);
			}
            // The flip has to follow the branch, because the branch reads the old value.
            settings.cameraInverseVertical = !settings.cameraInverseVertical;
			break;
		}
		return true;
	}

}
