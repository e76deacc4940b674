/*
 * Listens for the answer to an invite removal. The success response and the error are both posted
 * to the UI thread: to RemoveInviteResultRunnable for the status handling and to
 * RemoveInviteErrorRunnable for the error popup.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;

class RemoveInviteCallback implements ServerResponseListener {

	

	RemoveInviteCallback(FleetTabView screen) {
		this.screen = screen;
	}

	public void onResponse(Object response) {
		handleRemoveInvite((RemoveInviteResponse) response);
	}

	public void handleRemoveInvite(RemoveInviteResponse response) {
		screen.activity.runOnUiThread(new RemoveInviteResultRunnable(this, response));
	}

	public void onError(ErrorResponse response) {
		screen.activity.runOnUiThread(new RemoveInviteErrorRunnable(this, response));
	}

	final FleetTabView screen;
}
