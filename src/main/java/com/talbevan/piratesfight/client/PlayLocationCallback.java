/*
 * Receives the enter-game reply for the play-location flow and passes it to the UI thread, where
 * PlayLocationStatusHandler or PlayLocationErrorHandler acts on it.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class PlayLocationCallback implements ServerResponseListener {

	PlayLocationCallback(GameEntryController owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void onResponse(Object obj) {
		EnterGameResponse response = (EnterGameResponse) obj;
		handleEnterGame(response);
	}

	public void handleEnterGame(EnterGameResponse response) {
		activity.runOnUiThread(new PlayLocationStatusHandler(this, response));
	}

	public void onError(ErrorResponse errorResponse) {
		// Errors are logged here with their type and message, on the calling thread, before the
		// popup is scheduled.
		Logger.error("PlayLocation ERROR", String.valueOf(errorResponse.getErrorType()) + " " + errorResponse.getMessage());
		activity.runOnUiThread(new PlayLocationErrorHandler(this, errorResponse));
	}

	final GameEntryController owner;
	final Activity activity;
}
