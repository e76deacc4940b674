/*
 * Runs on the UI thread after the sub-location request fails: it hides the progress indicator and
 * lets ClientUtils react to the error, without showing a popup here.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SubLocationErrorRunnable implements Runnable {

	

	SubLocationErrorRunnable(SubLocationListener listener, ErrorResponse response) {
		this.listener = listener;
		this.response = response;
	}

	public void run() {
		listener.screen.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(response, listener.screen.activity);
	}

	final SubLocationListener listener;
	final ErrorResponse response;
}
