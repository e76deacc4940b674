/*
 * Switches the profile screen to the flag chooser and marks the flag tab as the only selected one
 * of the five tabs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class FlagTabClick implements View.OnClickListener {
	final ProfileScreen settings;
	
	FlagTabClick(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// The chooser is shown first, then each tab's selected state is set explicitly.
		settings.showFlagChooser();
		settings.playerTab.setSelected(false);
		settings.flagTab.setSelected(true);
		settings.awardsTab.setSelected(false);
		settings.settingsTab.setSelected(false);
		settings.statisticTab.setSelected(false);
	}
}
