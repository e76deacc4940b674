/*
 * Reports a failed enter-game request on the UI thread. It shows the server's error message as a
 * popup, runs the shared ClientUtils error action for that error and, on the tabs screen, hides
 * the progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class EnterGameErrorHandler implements Runnable {

	EnterGameErrorHandler(EnterGameCallback callback, ErrorResponse error) {
		this.callback = callback;
		this.error = error;
	}

	public void run() {
		PiratesFightApp.getInstance().showPopup(callback.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.activity);
		if (callback.activity instanceof TabsMainActivity)
			((TabsMainActivity) callback.activity).setProgressVisible(false);
	}

	final ErrorResponse error;
	final EnterGameCallback callback;

}
