/*
 * Receives the server's answer to a fleet action and keeps the action and member id it was sent
 * for, so the runnables it creates can read them. Both success responses and errors are posted
 * through runOnUiThread, to FleetActionRunnable or FleetTabActionErrorRunnable, so that view work
 * happens on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback implements ServerResponseListener {

	

	FleetActionCallback(FleetTabView screen, FleetAction action, long memberId) {
		this.screen = screen;
		this.action = action;
		this.memberId = memberId;
	}

	public void onResponse(Object response) {
		handleFleetAction((FleetActionResponse) response);
	}

	public void handleFleetAction(FleetActionResponse response) {
		screen.activity.runOnUiThread(new FleetActionRunnable(this, response));
	}

	public void onError(ErrorResponse response) {
		// The error is printed to standard output before the UI work is queued.
		System.out
				.print((new StringBuilder()).append("##### Error FLEET_ACTION_SERVICE - readyRequest")
						.append(response.getMessage()).toString());
		screen.activity.runOnUiThread(new FleetTabActionErrorRunnable(this, response));
	}

	final FleetTabView screen;
	final FleetAction action;
	final long memberId;
}
