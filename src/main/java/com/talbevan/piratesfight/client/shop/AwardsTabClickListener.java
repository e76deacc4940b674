/*
 * Switches the shared FleetTabView to its awards tab on click. It restyles the header, marks only
 * the awards button as selected, fills the award layout and shows the award scroll while hiding
 * the player and statistic views.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AwardsTabClickListener implements View.OnClickListener {

	

	AwardsTabClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.titleView.setText(screen.resources.getString(R.string.awards));
		screen.diffPlayerButton.setSelected(false);
		screen.diffAwardsButton.setSelected(true);
		screen.diffStatisticButton.setSelected(false);
		// The award views are built into diffAwardLayout before the scroll is made visible, so the
		// tab never opens on stale content.
		PiratesFightApp.getInstance().showAwards(screen.activity, FriendsUtils.getAwards(), 4,
				screen.diffAwardLayout, screen.resourcesDir);
		// 8 is View.GONE and 0 is View.VISIBLE, so of the three content views only the award
		// scroll stays shown.
		screen.diffPlayerView.setVisibility(8);
		screen.diffAwardScroll.setVisibility(0);
		screen.statisticView.setVisibility(8);
	}

	final FleetTabView screen;
}
