/*
 * Receives the reply to the real-money experience transfer and hands it to the UI thread with
 * runOnUiThread, because the follow-up work changes views. A success becomes
 * SendExpRealMoneyResult and a failure becomes SendExpRealMoneyError. Both use the stored click
 * listener to reach the panel.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class SendExpRealMoneyCallback implements ServerResponseListener {

	final SendExpRealMoneyListener clickListener;

	SendExpRealMoneyCallback(final SendExpRealMoneyListener clickListenerValue) {
		clickListener = clickListenerValue;
	}

	@Override
	public void onResponse(final Object resp) {
		// The request was queued with ProgressActionResponse as its response class, which is what
		// makes this cast hold.
		handleResponse((ProgressActionResponse) resp);
	}

	public void handleResponse(final ProgressActionResponse response) {
		clickListener.tab.activity.runOnUiThread(new SendExpRealMoneyResult(this, response));
	}

	@Override
	public void onError(final ErrorResponse error) {
		clickListener.tab.activity.runOnUiThread(new SendExpRealMoneyError(this, error));
	}

}
