/*
 * On click, opens the fleet view if the stored client data says the player is in a fleet, and
 * otherwise shows the create-fleet dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.PiratesFightApp;

class FleetToggleClickListener implements View.OnClickListener {

	

	FleetToggleClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onClick(View view) {
		if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet())
			screen.showFleet();
		else
			screen.showCreateFleetDialog();
	}

	final FleetTabView screen;
}
