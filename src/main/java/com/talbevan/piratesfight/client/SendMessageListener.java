/*
 * Sends the typed text as a private message to the shown player. It checks the input, builds a
 * USER MessageSend from the callback's userId to the profile id, and queues it so that
 * SendMessageCallback handles the reply.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class SendMessageListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	SendMessageListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        String messageText = profileRunnable.callback.activity.messageEditText.getText().toString().trim();
        // Input that is blank after trimming sends nothing and only returns focus to the field.
        if (messageText.length() == 0) {
            profileRunnable.callback.activity.messageEditText.requestFocus();
        } else {
        	// The button stays disabled until MessageStatusRunnable or SendMessageErrorRunnable
        	// re-enables it, which blocks repeat sends while a request is pending.
        	profileRunnable.callback.activity.messageSendButton.setEnabled(false);
            MessageSend messageSend = new MessageSend();
            messageSend.setText(messageText);
            messageSend.setSenderId(profileRunnable.callback.userId);
            messageSend.setReceiverId(profileRunnable.profile.getId());
            messageSend.setMessageType(MessageType.USER);

            MessageSendRequest request = new MessageSendRequest();
            request.setMessage(messageSend);
            ServerRequest serverRequest = new ServerRequest(ServerConnection.messageSendUrl, request, MessageSendResponse.class, new SendMessageCallback(this));
            profileRunnable.callback.activity.networkClient.enqueue(serverRequest);
        }
        // The field is cleared on both paths, including after blank input.
        profileRunnable.callback.activity.messageEditText.setText(null);
	}
}
