/*
 * Switches the fleet screen to the player profile view on click, selecting only the player button
 * and hiding the award and statistic views.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.R;

class StatisticsTabClickListener implements View.OnClickListener {

	

	StatisticsTabClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		// The title is formatted with total maps played (lost plus won) and with maps won. For
		// example, 3 lost and 7 won give 10 and 7.
		screen.titleView.setText(screen.resources.getString(R.string.titleDiffProfile, new Object[] {
				Integer.valueOf(FriendsUtils.getStatistic().getCountLoseMaps()
						+ FriendsUtils.getStatistic().getCountWinMaps()),
				Integer.valueOf(FriendsUtils.getStatistic().getCountWinMaps()) }));
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.diffPlayerView.setVisibility(0);
		screen.diffAwardScroll.setVisibility(8);
		screen.statisticView.setVisibility(8);
		screen.diffPlayerButton.setSelected(true);
		screen.diffAwardsButton.setSelected(false);
		screen.diffStatisticButton.setSelected(false);
	}

	final FleetTabView screen;
}
