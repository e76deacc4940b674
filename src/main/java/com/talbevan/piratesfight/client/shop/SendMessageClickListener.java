/*
 * Send button handler for a message dialog: it validates the typed text, then builds a user
 * message from the tab's user to the stored receiver and queues it on the tab's request sender.
 * The reply goes to MessageSendCallback, which reaches back into this listener for the tab and
 * dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.warships.R;

class SendMessageClickListener implements View.OnClickListener {
    
    final SocialTab screen;
    final EditText input;
    final TextView errorView;
    final View sendButton;
    final long receiverId;
    final Dialog dialog;
    
    SendMessageClickListener( SocialTab socialTab, EditText inputText, TextView errorText, View button, long receiver, Dialog messageDialog ){
        screen = socialTab;
        input = inputText;
        errorView = errorText;
        sendButton = button;
        receiverId = receiver;
        dialog = messageDialog;
    }
    
    public void onClick(View view) {
        // Trimming first means input made only of spaces counts as empty and shows textEmptyError
        // without sending.
        String sentence = input.getText().toString().trim();
        if (sentence.length() == 0){
            errorView.setText(screen.resources.getString(R.string.textEmptyError));
        } else {
            // The button is disabled before the request is queued so further taps on it do not
            // queue duplicates; MessageSendStatusTask closes the dialog once a status arrives.
            sendButton.setEnabled(false);
            MessageSend messageSend = new MessageSend();
            messageSend.setText(sentence);
            messageSend.setSenderId(screen.userId);
            messageSend.setReceiverId(receiverId);
            messageSend.setMessageType(MessageType.USER);
            MessageSendRequest request = new MessageSendRequest();
            request.setMessage(messageSend);
            screen.requestSender.enqueue(new ServerRequest(ServerConnection.messageSendUrl, request, MessageSendResponse.class, new MessageSendCallback(this)));
        }
    }
};
