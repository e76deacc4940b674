/*
 * Handles a failed progress action on the UI thread: it shows the server's message, passes the
 * error to ClientUtils.onErrorAction and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProgressActionError implements Runnable {

	final ProgressActionCallback callback;
	final ErrorResponse error;

	ProgressActionError(final ProgressActionCallback cb, final ErrorResponse err) {
		callback = cb;
		error = err;
	}

	@Override
	public void run() {
		callback.tab.app.showPopup(callback.tab.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.tab.activity);
		callback.tab.activity.setProgressVisible(false);
	}

}
