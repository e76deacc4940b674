/*
 * Handles a failed private-message send on the UI thread. It shows the error's message as a popup,
 * re-enables the send button, lets ClientUtils.onErrorAction react to the error for the activity,
 * and finally hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendPrivateMessageErrorRunnable implements Runnable {
	final SendPrivateMessageCallback parent;
	final ErrorResponse error;

	SendPrivateMessageErrorRunnable(SendPrivateMessageCallback parent, ErrorResponse error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
		error.getMessage());
		parent.parent.parent.owner.owner.profileMessageSendButton.setEnabled(true);
		ClientUtils.onErrorAction(error, parent.parent.parent.owner.owner.activity);
		parent.parent.parent.owner.owner.activity.setProgressVisible(false);
	}
}
