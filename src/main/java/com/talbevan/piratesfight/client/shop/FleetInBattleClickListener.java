/*
 * Confirm button of a dialog: on click it sends the FLEET_IN_BATTLE action with member id 0
 * through the screen, then dismisses the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;

class FleetInBattleClickListener implements View.OnClickListener {

	

	FleetInBattleClickListener(FleetTabView screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		screen.sendFleetAction(FleetAction.FLEET_IN_BATTLE, 0L);
		dialog.dismiss();
	}

	final FleetTabView screen;
	final Dialog dialog;
}
