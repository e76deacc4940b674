/*
 * Shows one localized message on the UI thread for each ban result the server returns.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.warships.R;

class BanResponseRunnable implements Runnable {
	final BanResponseCallback parent;
	final BanClientResponse banClientResponse;

	BanResponseRunnable(final BanResponseCallback aThis, final BanClientResponse banClientResponse) {
		super();
		this.parent = aThis;
		this.banClientResponse = banClientResponse;
	}

	@Override
	public void run() {
		// Only OK, MODERATOR_ACCESS_ERROR, BAN_REASON_EMPTY, USER_ALREADY_BAN and ERROR are
		// handled; any other result shows nothing.
		switch (banClientResponse.getBanResult()) {
		// Success only shows a message; no view is refreshed here.
		case OK:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.banResultOk));
			break;
		case MODERATOR_ACCESS_ERROR:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.banResultModeratorAccessError));
			break;
		// Uses the same text that BanClickListener shows for a blank reason, so the server's check
		// and the client's check read alike.
		case BAN_REASON_EMPTY:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.banResultReasonEmptyError));
			break;
		case USER_ALREADY_BAN:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.banResultUserAlreadyBan));
			break;
		case ERROR:
			parent.activity.app.showPopup(parent.activity.activity, parent.activity.resources.getString(R.string.banResultError));
			break;
		}
	}
}
