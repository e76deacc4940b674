/*
 * Runs on the UI thread after an invite removal fails: it shows the server's error message in a
 * popup, lets ClientUtils react to the error, and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RemoveInviteErrorRunnable implements Runnable {
	public void run() {
		callback.screen.app
				.showPopup(callback.screen.activity, response.getMessage());
		ClientUtils.onErrorAction(response, callback.screen.activity);
		callback.screen.activity.setProgressVisible(false);
	}

	RemoveInviteErrorRunnable(RemoveInviteCallback callback, ErrorResponse response) {
		this.callback = callback;
		this.response = response;
	}

	final RemoveInviteCallback callback;
	final ErrorResponse response;
}
