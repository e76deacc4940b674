/*
 * Listener for the enter-game request that carries the location, activity, location id and mode
 * chosen at request time. It hands both the success reply and the error to the activity's UI
 * thread as runnables that keep this callback as their owner.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;

class EnterGameCallback implements ServerResponseListener {

	final LocationInfo location;
	final Activity activity;
	final long locationId;
	final LocationEnterMode mode;

	EnterGameCallback(GameEntryController owner, Activity activity, LocationInfo location, long locationId, LocationEnterMode mode) {
		this.owner = owner;
		this.activity = activity;
		this.location = location;
		this.locationId = locationId;
		this.mode = mode;
	}

	/**
	 * The cast assumes the reply object is an EnterGameResponse; any other type throws
	 * ClassCastException.
	 */
	public void onResponse(Object result) {
		handleEnterGame((EnterGameResponse) result);
	}

	public void handleEnterGame(EnterGameResponse response) {
		activity.runOnUiThread(new EnterGameStatusHandler(this, response));
	}

	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new EnterGameErrorHandler(this, errorResponse));
	}

	final GameEntryController owner;

}
