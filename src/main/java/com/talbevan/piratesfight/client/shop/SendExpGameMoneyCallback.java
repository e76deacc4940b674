/*
 * Receives the reply to the game-money experience transfer and moves the handling onto the UI
 * thread with runOnUiThread, because the runnables touch views and dialogs. A success goes to
 * SendExpGameMoneyResult and a failure to SendExpGameMoneyError. Both reach the panel through the
 * stored click listener.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class SendExpGameMoneyCallback implements ServerResponseListener {

	final SendExpGameMoneyListener clickListener;

	SendExpGameMoneyCallback(final SendExpGameMoneyListener clickListenerValue) {
		clickListener = clickListenerValue;
	}

	@Override
	public void onResponse(final Object resp) {
		// The queued request named ProgressActionResponse as its response type, which is what this
		// cast relies on.
		handleResponse((ProgressActionResponse) resp);
	}

	public void handleResponse(final ProgressActionResponse response) {
		clickListener.tab.activity.runOnUiThread(new SendExpGameMoneyResult(this, response));
	}

	@Override
	public void onError(final ErrorResponse error) {
		clickListener.tab.activity.runOnUiThread(new SendExpGameMoneyError(this, error));
	}

}
