/*
 * Shows the awards view and marks the awards tab as the only selected one of the five tabs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class AwardsTabClick implements View.OnClickListener {
	final ProfileScreen settings;
	
	AwardsTabClick(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// The view is switched first, then each tab's selected state is set explicitly.
		settings.showAwards();
		settings.playerTab.setSelected(false);
		settings.flagTab.setSelected(false);
		settings.awardsTab.setSelected(true);
		settings.settingsTab.setSelected(false);
		settings.statisticTab.setSelected(false);
	}
}
