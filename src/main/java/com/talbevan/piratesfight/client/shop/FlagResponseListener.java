/*
 * Receives the SET_FLAG reply for FirstLineFlagClick and, when it succeeds, schedules
 * FlagUpdateTask on the activity's UI thread without reading the reply's contents.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;

class FlagResponseListener implements ServerResponseListener {
	
	final FirstLineFlagClick flagClickListener;
	
	FlagResponseListener(FirstLineFlagClick flagClickListener) {
		super();
		this.flagClickListener = flagClickListener;
	}
	
	@Override
	public void onResponse(Object o) {
		// The connection hands over an Object, so the cast relies on the request having named
		// SetFlagResponse as its reply class.
		handleResponse((SetFlagResponse) o);
	}
	
	public void handleResponse(SetFlagResponse response) {
		flagClickListener.settings.activity.runOnUiThread(new FlagUpdateTask(this));
	}
	
	/**
	 * On error nothing happens: client data keeps its old flag, and the chooser keeps the
	 * highlight set at tap time.
	 */
	@Override
	public void onError(ErrorResponse response) {
		// do nothing
	}
}
