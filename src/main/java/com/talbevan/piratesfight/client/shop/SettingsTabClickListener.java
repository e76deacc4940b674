/*
 * Switches the fleet screen to its statistic view on click. The header gets the panel drawable and
 * the settings title, showStatistics fills the view, and only the statistic button is marked
 * selected while the player and award views are hidden.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class SettingsTabClickListener implements View.OnClickListener {

	

	SettingsTabClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.titleView.setText(screen.resources.getString(R.string.settings));
		screen.showStatistics();
		screen.diffPlayerView.setVisibility(8);
		screen.diffAwardScroll.setVisibility(8);
		screen.statisticView.setVisibility(View.VISIBLE);
		screen.diffPlayerButton.setSelected(false);
		screen.diffAwardsButton.setSelected(false);
		screen.diffStatisticButton.setSelected(true);
	}

	final FleetTabView screen;
}
