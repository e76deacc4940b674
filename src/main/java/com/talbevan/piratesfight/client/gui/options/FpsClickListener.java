/*
 * Toggles the on-screen FPS counter. The activity's own toggle runs first, then the mirrored flag
 * in OptionsDialog is flipped, the checkbox is redrawn and the flag is saved as fpsVisible.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView fpsIcon;
	
	FpsClickListener(OptionsDialog owner, ImageView fpsIcon) {
		this.owner = owner;
		this.fpsIcon = fpsIcon;
	}

	public void onClick(View v) {
		// The activity and the flag are each flipped once per click, so they stay in step only if
		// they started equal.
		owner.activity.toggleFps();
		owner.fpsVisible = !owner.fpsVisible;
		fpsIcon.setImageDrawable(SoftResources.get(owner.fpsVisible ? R.drawable
						.save_selected
						: R.drawable.save_unselected));
		PreferencesHelper.putValue("fpsVisible", owner.fpsVisible);
	}
}
