/*
 * Toggles the ping display. It asks the activity to toggle it, flips the mirrored flag in
 * OptionsDialog, redraws the checkbox and saves the flag under PingVisible, the key loadSettings
 * reads.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class PingClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView pingIcon;
	
	PingClickListener(OptionsDialog owner, ImageView imgPing) {
		this.owner = owner;
		this.pingIcon = imgPing;
	}

	public void onClick(View v) {
		// The activity and the flag are each toggled once per click, so they match only if they
		// started equal.
		owner.activity.togglePing();
		owner.pingVisible = !owner.pingVisible;
		pingIcon.setImageDrawable(SoftResources.get(owner.pingVisible ? R.drawable .save_selected : R.drawable.save_unselected));
		PreferencesHelper.putValue("PingVisible", owner.pingVisible);
	}
}
