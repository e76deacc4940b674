/*
 * Turns each invite status into feedback on the UI thread. Most statuses show one localized
 * message. FLEET_NOT_EXIST instead passes the stored fleet id and invite text to
 * SocialTab.showNotExistFleetDialog.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.warships.R;

class InviteResponseRunnable implements Runnable {
	final InviteResponseCallback parent;
	final SendInviteResponse sendInviteResponse;

	InviteResponseRunnable(final InviteResponseCallback aThis,
			final SendInviteResponse sendInviteResponse) {
		super();
		this.parent = aThis;
		this.sendInviteResponse = sendInviteResponse;
	}

	@Override
	public void run() {
		// A status not listed here shows nothing. Unlike the fleet action reply, there is no
		// dialog to dismiss here, and the progress indicator is not touched.
		switch (sendInviteResponse.getStatus()) {
		case PLAYER_IS_IN_FLEET:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusInvitePlayerIsInFleet));
			break;
		case YOUR_FLEET_IS_FULL:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusYourFleetIsFull));
			break;
		case FLEET_IS_FULL:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusFleetIsFull));
			break;
		case FLEET_NOT_EXIST:
			// This is the only branch that shows no message. It passes on, unchanged, the fleet id
			// and text that were captured when the request was made.
			parent.activity.showNotExistFleetDialog(parent.fleetId,
					parent.inviteMessage);
			break;
		case FLEET_ALREADY_EXIST:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusAlreadyExist));
			break;
		// ERROR and INVITE_YOUR_SELF fall into the same generic error text, so the user sees no
		// difference between them.
		case ERROR:
		case INVITE_YOUR_SELF:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusFleetError));
			break;
		// Success only shows a message; no list or counter is refreshed here.
		case OK:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.inviteFleetStatusOK));
			break;
		case INVITE_ONLY_FRIENDS:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.inviteFleetOnlyFriends));
			break;
		case INVITES_LIMIT:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusLimit));
			break;
		case INVITE_ALREADY_EXIST:
			parent.activity.app.showPopup(parent.activity.activity,
					parent.activity.resources
							.getString(R.string.fleetStatusInviteAlreadyExist));
			break;
		case IGNORE:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources
					.getString(R.string.ignored));
			break;
		}
	}
}
