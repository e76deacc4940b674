/*
 * Confirm button of a dialog: on click it sends REMOVE_FLEET_MEMBER with member id 0 through the
 * screen, then dismisses the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;

class RemoveAllFleetMembersClickListener implements View.OnClickListener {

	

	RemoveAllFleetMembersClickListener(FleetTabView screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		screen.sendFleetAction(FleetAction.REMOVE_FLEET_MEMBER, 0L);
		dialog.dismiss();
	}

	final FleetTabView screen;
	final Dialog dialog;
}
