/*
 * Receives the result of a queued private-message send and posts it to the activity's UI thread,
 * because both outcomes end in view changes. A reply becomes a SendMessageStatusRunnable carrying
 * only its MessageStatus. An error becomes a SendPrivateMessageErrorRunnable. Both reach the panel
 * through parent.parent.owner.owner.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class SendPrivateMessageCallback implements ServerResponseListener {
	final SendPrivateMessageListener parent;

	SendPrivateMessageCallback(SendPrivateMessageListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(final Object response) {
		// The cast is unchecked; the request is built with MessageSendResponse.class, so that is
		// the type expected here.
		handleSendResponse((MessageSendResponse) response);
	}

	public void handleSendResponse(final MessageSendResponse response) {
		final MessageStatus messageStatus = response.getMessageStatus();
		parent.parent.owner.owner.activity.runOnUiThread(new SendMessageStatusRunnable(this, messageStatus));
	}

	@Override
	public void onError(final ErrorResponse response) {
		parent.parent.owner.owner.activity.runOnUiThread(new SendPrivateMessageErrorRunnable(this, response));
	}
}
