/*
 * Shows the outcome of removing a fleet invite on the UI thread, chosen by the response status.
 * Only OK changes state: the stored invite request count is decremented and saved, and the invite
 * list is requested again. Every other listed status only shows its matching popup, and unlisted
 * statuses do nothing.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;
import com.talbevan.warships.R;

class RemoveInviteResultRunnable implements Runnable {
	public void run() {
		switch (response.getStatus()) {
		case OK:
			// The count is decremented and saved before it is read, so the check sees the new
			// value. For example, a count of 1 becomes 0 and the invite button's animation is
			// cleared.
			ClientData data = callback.screen.app.getClientData();
			data.decRequestCountFleetInvite();
			callback.screen.app.saveClientData(data);
			if (data.getRequestCountFleetInvite() <= 0)
				callback.screen.inviteFleetView.setAnimation(null);
			// Animations are refreshed and the list re-requested whether or not the count reached
			// zero.
			callback.screen.activity.updateAnimations();
			callback.screen.requestInviteList();
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.inviteFleetStatusDelete));
			break;

		case FLEET_ALREADY_EXIST:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusAlreadyExist));
			break;

		case FLEET_NOT_EXIST:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusNotExist));
			break;

		case PLAYER_IS_IN_FLEET:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet));
			break;

		case YOUR_FLEET_IS_FULL:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusYourFleetIsFull));
			break;

		case FLEET_IS_FULL:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusFleetIsFull));
			break;

		case INVITES_LIMIT:
			callback.screen.app.showPopup(callback.screen.activity,
					callback.screen.resources.getString(R.string.fleetStatusLimit));
			break;

		case ERROR:
			callback.screen.app.showPopup(
					callback.screen.activity,
					callback.screen.resources
							.getString(R.string.fleetStatusAcceptCancelInviteFleetNotExist));
			break;

		default:
			break;
		}
	}

	RemoveInviteResultRunnable(RemoveInviteCallback callback, RemoveInviteResponse response) {
		this.callback = callback;
		this.response = response;
	}

	final RemoveInviteCallback callback;
	final RemoveInviteResponse response;
}
