/*
 * On the UI thread, shows a failed auto-fight enter-game request to the player, runs the shared
 * error action, hides the tabs' progress indicator and ends auto-fight.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class AutoFightErrorHandler implements Runnable {

	AutoFightErrorHandler(AutoFightEnterGameCallback callback, ErrorResponse error) {
		this.callback = callback;
		this.error = error;
	}

	public void run() {
		PiratesFightApp.getInstance().showPopup(callback.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.activity);
		if (callback.activity instanceof TabsMainActivity)
			((TabsMainActivity) callback.activity).setProgressVisible(false);
		// This runs on every error path, so a failed request always ends auto-fight instead of
		// leaving it waiting.
		callback.owner.stopAutoFight();
	}

	final ErrorResponse error;
	final AutoFightEnterGameCallback callback;
}
