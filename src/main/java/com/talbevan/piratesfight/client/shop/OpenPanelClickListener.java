/*
 * Click listener that reopens the main panel. It shows the activity menu, hides the zoomed-out
 * view, shows the main view and turns off touch turning and zooming of the 3-D ship.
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
		owner.activity.setTabsVisible(true);
		owner.zoomOutView.setVisibility(View.GONE);
		owner.mainView.setVisibility(View.VISIBLE);
		owner.activity.getSurfaceContent().setTouchEnabled(false);
	}
}
