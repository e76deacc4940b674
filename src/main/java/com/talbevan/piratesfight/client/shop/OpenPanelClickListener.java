/*
 * Click listener that reopens the main panel. It shows the activity menu, hides the zoomed-out
 * view, shows the main view and turns off sliding of the slide menu.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class OpenPanelClickListener implements View.OnClickListener
{
	final ShipsAndSettingsTab owner;
	
	OpenPanelClickListener(ShipsAndSettingsTab owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.setMenuVisible(true);
		owner.zoomOutView.setVisibility(View.GONE);
		owner.mainView.setVisibility(View.VISIBLE);
		owner.activity.getSlideMenu().setSlideEnabled(false);
	}
}
