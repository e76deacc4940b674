/*
 * Handles the reply to a send. The response's MessageStatus, or the error, is posted to the UI
 * thread for MessageStatusRunnable or SendMessageErrorRunnable, and either one re-enables the send
 * button. Both reach the activity through the listener, the profile runnable and the profile
 * callback.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class SendMessageCallback implements ServerResponseListener {
	final SendMessageListener sendListener;
	
	SendMessageCallback(SendMessageListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public void onResponse(Object o) {
		// The cast matches the MessageSendResponse class given to the ServerRequest in
		// SendMessageListener.
		MessageSendResponse response = (MessageSendResponse)o;
		handleSendResponse(response);
	}

    public void handleSendResponse(MessageSendResponse response) {
        MessageStatus messageStatus = response.getMessageStatus();
        sendListener.profileRunnable.callback.activity.runOnUiThread(new MessageStatusRunnable(this, messageStatus));
    }

	@Override
	public void onError(ErrorResponse errorResponse) {
		sendListener.profileRunnable.callback.activity.runOnUiThread(new SendMessageErrorRunnable(this, errorResponse));
	}
}
