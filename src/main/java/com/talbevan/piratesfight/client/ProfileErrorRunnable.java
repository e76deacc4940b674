/*
 * Handles a failed profile load on the UI thread. It pops up the server message, runs
 * ClientUtils.onErrorAction and hides progress, and it leaves the profile layout untouched.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class ProfileErrorRunnable implements Runnable {
	final ProfileCallback callback;
	final ErrorResponse response;
	
	ProfileErrorRunnable(ProfileCallback callback, ErrorResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.activity);
        callback.activity.setProgressVisible(false);
	}
}
