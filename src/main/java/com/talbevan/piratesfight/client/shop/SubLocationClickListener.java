/*
 * Starts play at one sub-location when its button is clicked, after showing progress and storing
 * the button's position in preferences.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

class SubLocationClickListener implements View.OnClickListener {

	

	SubLocationClickListener(FleetTabView screen, int index, SubLocationInfo info) {
		this.screen = screen;
		this.index = index;
		this.info = info;
	}

	public void onClick(View v) {
		screen.activity.setProgressVisible(true);
		// The stored value is one-based: the button at index 0 saves 1.
		PreferencesHelper.putValue("CURRENT_TUTOR_LOCATION", Integer.valueOf(index + 1));
		screen.activity.getUiHelper().startPlayAt(screen.activity, info.getId().longValue());
	}

	final FleetTabView screen;
	final int index;
	final SubLocationInfo info;
}
