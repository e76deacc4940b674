/*
 * Toggles the verticalRotate setting on each click, updates its check image and saves the new
 * value.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class LockCameraClick implements View.OnClickListener {
	final ProfileScreen settings;
	
	LockCameraClick(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		settings.verticalRotate = !settings.verticalRotate;
		// The image is inverted, so verticalRotate true shows save_unselected. Example: false
		// becomes true, the image turns unselected and true is stored.
		settings.lockCameraCheck.setImageDrawable(SoftResources.get(settings.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
		PreferencesHelper.putValue("verticalRotate", settings.verticalRotate);
	}
}
