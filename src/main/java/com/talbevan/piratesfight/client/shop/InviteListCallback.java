/*
 * Listens for the answer to the invite-list request. The success response and the error are both
 * posted to the UI thread: to InviteListRenderer for rendering and to InviteListErrorRunnable for
 * the error popup.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;

class InviteListCallback implements ServerResponseListener {

	

	InviteListCallback(FleetTabView screen) {
		this.screen = screen;
	}

	public void onResponse(Object response) {
		handleInviteList((InviteListResponse) response);
	}

	public void handleInviteList(InviteListResponse response) {
		screen.activity.runOnUiThread(new InviteListRenderer(this, response));
	}

	public void onError(ErrorResponse response) {
		screen.activity.runOnUiThread(new InviteListErrorRunnable(this, response));
	}

	final FleetTabView screen;
}
