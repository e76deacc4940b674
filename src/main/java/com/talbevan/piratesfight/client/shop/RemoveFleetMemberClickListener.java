/*
 * Confirm button of a dialog bound to one fleet member: on click it sends REMOVE_FLEET_MEMBER with
 * the member id given at construction, then dismisses the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;

class RemoveFleetMemberClickListener implements View.OnClickListener {

	

	RemoveFleetMemberClickListener(FleetTabView screen, long memberId, Dialog dialog) {
		this.screen = screen;
		this.memberId = memberId;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		screen.sendFleetAction(FleetAction.REMOVE_FLEET_MEMBER, memberId);
		dialog.dismiss();
	}

	final FleetTabView screen;
	final long memberId;
	final Dialog dialog;
}
