/*
 * Flips the vertical camera rotation flag kept in OptionsDialog, passes it to the activity,
 * redraws the lock checkbox and saves the flag under the preference key verticalRotate.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class CameraLockClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView lockIcon;
	
	CameraLockClickListener(OptionsDialog owner, ImageView cameraLockImg) {
		this.owner = owner;
		this.lockIcon = cameraLockImg;
	}

	public void onClick(View v) {
		owner.verticalRotate = !owner.verticalRotate;
		owner.activity.setVerticalRotate(owner.verticalRotate);
		// The icon is inverted against the flag. The box shows selected when vertical rotation is
		// off, meaning the camera is locked, which matches how OptionsDialog.show draws it.
		lockIcon.setImageDrawable(SoftResources.get(owner.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
		PreferencesHelper.putValue("verticalRotate", owner.verticalRotate);
	}
}
