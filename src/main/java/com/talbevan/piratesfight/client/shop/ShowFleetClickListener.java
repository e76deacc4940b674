/*
 * On click, asks the fleet screen to show its training view through showTraining.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowFleetClickListener implements View.OnClickListener {

	

	ShowFleetClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		screen.showTraining();
	}

	final FleetTabView screen;
}
