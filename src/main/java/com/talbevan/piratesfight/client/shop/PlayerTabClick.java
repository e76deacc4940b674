/*
 * Click listener that shows the profile page and makes the player tab the only selected one of the
 * five profile tabs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PlayerTabClick implements View.OnClickListener
{
	final ProfileScreen owner;

	PlayerTabClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.showProfile();
		owner.playerTab.setSelected(true);
		owner.flagTab.setSelected(false);
		owner.awardsTab.setSelected(false);
		owner.settingsTab.setSelected(false);
		owner.statisticTab.setSelected(false);
	}
}
