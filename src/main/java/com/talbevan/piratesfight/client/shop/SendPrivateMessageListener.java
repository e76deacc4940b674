/*
 * Sends the text typed on the profile screen as a private message to the shown player. Blank input
 * only puts focus back on the field. Otherwise the send button is disabled and a
 * MessageSendRequest is queued on the panel's server connection. SendPrivateMessageCallback later
 * routes the answer or the error to runnables that turn the button back on.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class SendPrivateMessageListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	SendPrivateMessageListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		String message = parent.owner.owner.profileMessageEditText.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty.
		if (message.length() == 0) {
			parent.owner.owner.profileMessageEditText.requestFocus();
		} else {
			// The button stays off until SendMessageStatusRunnable or SendPrivateMessageErrorRunnable
			// re-enables it, so a second tap cannot queue a duplicate send.
			parent.owner.owner.profileMessageSendButton.setEnabled(false);
			MessageSend messageSend = new MessageSend();
			messageSend.setText(message);
			// The sender is the panel's userId and the receiver is the profile's id, with type
			// USER.
			messageSend.setSenderId(parent.owner.owner.userId);
			messageSend.setReceiverId(parent.response.getId());
			messageSend.setMessageType(MessageType.USER);

			MessageSendRequest sendRequest = new MessageSendRequest();
			sendRequest.setMessage(messageSend);

			ServerRequest request = new ServerRequest(ServerConnection.messageSendUrl, sendRequest,
			MessageSendResponse.class, new SendPrivateMessageCallback(this));
			parent.owner.owner.requestSender.enqueue(request);
		}
		// The field is cleared in both branches, including after blank input.
		parent.owner.owner.profileMessageEditText.setText(null);
	}
}
