/*
 * Handles a failed profile request on the UI thread. It shows the error message in a popup, hands
 * the error to ClientUtils.onErrorAction, and hides the progress indicator so the screen does not
 * stay busy after the failure.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProfileErrorRunnable implements Runnable {
	final ProfileResponseHandler owner;
	final ErrorResponse error;

	ProfileErrorRunnable(ProfileResponseHandler owner, ErrorResponse error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		owner.owner.app.showPopup(owner.owner.activity, error.getMessage());
		ClientUtils.onErrorAction(error, owner.owner.activity);
		owner.owner.activity.setProgressVisible(false);
	}
}
