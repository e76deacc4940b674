/*
 * Sends the text of the profile's message field as a USER private message, from the view's userId
 * to the displayed profile. The request is enqueued on the server connection with
 * SendMessageCallback as its response handler.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class ProfileSendMessageClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    ProfileSendMessageClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        final String messageText = callback.callback.fragment.messageEditText.getText().toString().trim();
        // Empty input sends nothing and only moves focus back to the field.
        if (messageText.length() == 0) {
            callback.callback.fragment.messageEditText.requestFocus();
        } else {
            // The send button stays disabled until MessageStatusRunnable or
            // SendMessageErrorRunnable enables it again, which blocks a second send while one is
            // pending.
            callback.callback.fragment.messageSendView.setEnabled(false);
            final MessageSend messageSend = new MessageSend();
            messageSend.setText(messageText);
            messageSend.setSenderId(callback.callback.fragment.userId);
            messageSend.setReceiverId(callback.response.getId());
            messageSend.setMessageType(MessageType.USER);
            final MessageSendRequest request = new MessageSendRequest();
            request.setMessage(messageSend);
            callback.callback.fragment.requestSender.enqueue(new ServerRequest(ServerConnection.messageSendUrl, request,
                    MessageSendResponse.class, new SendMessageCallback(this)));
        }
        // The field is cleared on both paths; when a message is sent, the text has already been
        // copied into the request.
        callback.callback.fragment.messageEditText.setText(null);
    }
}
