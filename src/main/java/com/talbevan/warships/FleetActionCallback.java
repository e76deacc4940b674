/*
 * Server listener for fleet actions: a successful response is cast to a fleet action result and
 * passed to an empty hook, while an error is posted to the activity's UI thread for display.
 */
package com.talbevan.warships;

import android.app.Activity;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback implements ServerResponseListener {

	final PiratesFightApp app;
	final Activity activity;

	FleetActionCallback(PiratesFightApp piratesfightapp, Activity activity) {
		this.app = piratesfightapp;
		this.activity = activity;
	}

	@Override
	public void onResponse(Object obj) {
		// Any response that is not a FleetActionResponse throws ClassCastException here.
		onFleetAction((FleetActionResponse) obj);
	}

	public void onFleetAction(FleetActionResponse fleetactionresponse) {
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		// Posting through runOnUiThread keeps the error UI on the main thread whichever thread
		// delivers the error.
		activity.runOnUiThread(new ErrorDisplayRunnable(this, errorResponse));
	}
}
