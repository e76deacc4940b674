/*
 * Runs on the UI thread with a fleet action reply, acts on its status, then closes the dialog that
 * started the action.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.R;

class SocialRemoveMemberResultRunnable implements Runnable {
	final SocialRemoveMemberCallback parent;
	final FleetActionResponse fleetActionResponse;

	SocialRemoveMemberResultRunnable(final SocialRemoveMemberCallback aThis, final FleetActionResponse fleetActionResponse) {
		super();
		parent = aThis;
		this.fleetActionResponse = fleetActionResponse;
	}

	@Override
	public void run() {
		// Only OK, FLEET_IN_BATTLE and FLEET_IN_BALANCER are handled; any other status shows no
		// message.
		switch (fleetActionResponse.getStatus()) {
		case OK:
			parent.activity.onActionOk(parent.fleetId);
			break;
		case FLEET_IN_BATTLE:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.fleetStatusFleetInBattle));
			break;
		case FLEET_IN_BALANCER:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.fleetStatusFleetInBalancer));
			break;
		}
		// This runs after every status, handled or not, so the dialog closes even when nothing was
		// shown.
		parent.dialog.dismiss();

	}
}
