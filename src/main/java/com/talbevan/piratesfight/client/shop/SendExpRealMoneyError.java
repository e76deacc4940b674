/*
 * Handles a failed real-money transfer on the UI thread: it shows the error text, passes the error
 * to ClientUtils.onErrorAction and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendExpRealMoneyError implements Runnable {

	final SendExpRealMoneyCallback callback;
	final ErrorResponse error;

	SendExpRealMoneyError(final SendExpRealMoneyCallback cb, final ErrorResponse err) {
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
