/*
 * Receives the server's answer to an enter-game request made during auto-fight and hands it to the
 * UI thread, where AutoFightStatusHandler or AutoFightErrorHandler acts on it.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class AutoFightEnterGameCallback implements ServerResponseListener {

	AutoFightEnterGameCallback(GameEntryController owner, Activity activity, AutoFightResponse response, long locationId) {
		this.owner = owner;
		this.activity = activity;
		this.response = response;
		this.locationId = locationId;
	}

	/**
	 * Any payload that is not an EnterGameResponse makes this cast throw ClassCastException.
	 */
	public void onResponse(Object obj) {
		EnterGameResponse ret = (EnterGameResponse) obj;
		handleEnterGame(ret);
	}

	public void handleEnterGame(EnterGameResponse enterGameResponse) {
		activity.runOnUiThread(new AutoFightStatusHandler(this, enterGameResponse));
	}

	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new AutoFightErrorHandler(this, errorResponse));
	}

	/**
	 * The two handler classes read these fields directly, and nothing reassigns them after
	 * construction.
	 */
	final GameEntryController owner;
	final Activity activity;
	final AutoFightResponse response;
	final long locationId;
}
