/*
 * Handles the reply to SecondLineFlagClick's SET_FLAG request. A successful reply schedules
 * SecondLineFlagUpdateTask on the UI thread without reading its contents, and an error reply is
 * ignored.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;

class SecondLineFlagResponseListener implements ServerResponseListener {
	
	final SecondLineFlagClick clickListener;
	
	SecondLineFlagResponseListener(SecondLineFlagClick clickListener) {
		super();
		this.clickListener = clickListener;
	}
	
	@Override
	public void onResponse(Object o) {
		// The cast relies on the request having named SetFlagResponse as its reply class.
		handleResponse((SetFlagResponse) o);
	}
	
	public void handleResponse(SetFlagResponse response) {
		clickListener.settings.activity.runOnUiThread(new SecondLineFlagUpdateTask(this));
	}
	
	@Override
	public void onError(ErrorResponse response) {
		// do nothing
	}
}
