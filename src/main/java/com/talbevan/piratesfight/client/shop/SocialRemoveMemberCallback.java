/*
 * Takes the server's reply to a fleet action and moves all handling onto the UI thread. A reply
 * goes to SocialRemoveMemberResultRunnable, which acts on its status and then closes the dialog.
 * An error is printed to standard output and then goes to SocialRemoveMemberErrorRunnable. The
 * fleet id and dialog are kept here so those runnables can use them later.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class SocialRemoveMemberCallback implements ServerResponseListener {
	final SocialTab activity;
	final long fleetId;
	final Dialog dialog;

	SocialRemoveMemberCallback(final SocialTab aThis, final long fleetId,
			final Dialog dialog) {
		super();
		this.activity = aThis;
		this.fleetId = fleetId;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(final Object bean) {
		// The cast assumes the request was registered with FleetActionResponse as its reply type;
		// any other bean throws ClassCastException.
		handleFleetAction((FleetActionResponse) bean);
	}

	public void handleFleetAction(final FleetActionResponse fleetActionResponse) {
		activity.activity.runOnUiThread(new SocialRemoveMemberResultRunnable(this, fleetActionResponse));
	}

	@Override
	public void onError(final ErrorResponse errorResponse) {
		System.out.print("##### Error FLEET_ACTION_SERVICE - readyRequest" + errorResponse.getMessage());
		activity.activity.runOnUiThread(new SocialRemoveMemberErrorRunnable(this, errorResponse));
	}
}
