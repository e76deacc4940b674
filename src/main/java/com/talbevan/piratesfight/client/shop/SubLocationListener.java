/*
 * Listens for the answer to the sub-location request from the fleet screen. A success response
 * goes to SubLocationsRenderer and an error to SubLocationErrorRunnable, each posted through
 * runOnUiThread so that views are touched on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;

class SubLocationListener implements ServerResponseListener {

	

	SubLocationListener(FleetTabView screen) {
		this.screen = screen;
	}

	@Override
	public void onResponse(Object response) {
		handleSubLocations((SubLocationResponse) response);
	}

	public void handleSubLocations(SubLocationResponse response) {

		screen.activity.runOnUiThread(new SubLocationsRenderer(this, response));
	}

	@Override
	public void onError(ErrorResponse response) {

		screen.activity.runOnUiThread(new SubLocationErrorRunnable(this, response));
	}

	final FleetTabView screen;
}
