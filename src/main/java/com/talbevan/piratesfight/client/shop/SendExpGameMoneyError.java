/*
 * Handles a failed game-money transfer on the UI thread: it shows the error message, passes the
 * error to ClientUtils.onErrorAction and hides the activity's progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendExpGameMoneyError implements Runnable {

	final SendExpGameMoneyCallback callback;
	final ErrorResponse error;

	SendExpGameMoneyError(final SendExpGameMoneyCallback cb, final ErrorResponse err) {
		callback = cb;
		error = err;
	}

	@Override
	public void run() {
		callback.clickListener.tab.app.showPopup(callback.clickListener.tab.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.clickListener.tab.activity);
		callback.clickListener.tab.activity.setProgressVisible(false);
	}
	
}
