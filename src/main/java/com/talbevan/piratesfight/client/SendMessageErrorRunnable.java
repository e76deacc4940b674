/*
 * Shows a failed send on the UI thread. It pops up the server's message, re-enables the send
 * button, runs the shared ClientUtils.onErrorAction handling and hides the progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class SendMessageErrorRunnable implements Runnable {
	final SendMessageCallback callback;
	final ErrorResponse response;
	
	SendMessageErrorRunnable(SendMessageCallback callback, ErrorResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
    	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, response.getMessage());
    	// Without this the button would stay disabled after the click in SendMessageListener.
    	callback.sendListener.profileRunnable.callback.activity.messageSendButton.setEnabled(true);
        ClientUtils.onErrorAction(response, callback.sendListener.profileRunnable.callback.activity);
        callback.sendListener.profileRunnable.callback.activity.setProgressVisible(false);
	}
}
