/*
 * Toggles the frame-rate cap. It flips the flag in OptionsDialog, redraws the checkbox, saves the
 * flag as fpsLimit and applies it to the GL surface and, when one exists, to the activity's
 * limiter.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsLimitClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView fpsLimitIcon;
	
	FpsLimitClickListener(OptionsDialog owner, ImageView fpsLimitIcon) {
		this.owner = owner;
		this.fpsLimitIcon = fpsLimitIcon;
	}

	public void onClick(View v) {
		owner.fpsLimit = !owner.fpsLimit;
		fpsLimitIcon.setImageDrawable(SoftResources.get(owner.fpsLimit ? R.drawable
								.save_selected
								: R.drawable.save_unselected));
		PreferencesHelper.putValue("fpsLimit", owner.fpsLimit);
		
		// Limited means a cap of 30; unlimited passes 0. fpsLimiter can be null, so it is only
		// told about the change when present.
		owner.activity.glsurface.setMaxFps(owner.fpsLimit ? 30 : 0);
		if (owner.activity.fpsLimiter != null) {
			owner.activity.fpsLimiter.setLimited(owner.fpsLimit);
		}
	}
}
