/*
 * Posted to the UI thread when a fleet action fails: it passes the error and the callback's
 * activity to the shared error handler, then hides progress on the tabbed main screen.
 */
package com.talbevan.warships;

import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorDisplayRunnable implements java.lang.Runnable {

	final FleetActionCallback owner;
	final ErrorResponse error;

	ErrorDisplayRunnable(FleetActionCallback fleetactioncallback, ErrorResponse error) {
		this.owner = fleetactioncallback;
		this.error = error;
	}

	@Override
	public void run() {
		ClientUtils.onErrorAction(error, owner.activity);
		if (owner.activity instanceof TabsMainActivity) {
			((TabsMainActivity) owner.activity).setProgressVisible(false);
		}
	}
}
