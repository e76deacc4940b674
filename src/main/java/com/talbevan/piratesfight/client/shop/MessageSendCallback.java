/*
 * Listener for a send request made by SendMessageClickListener: it takes the status from a
 * response or keeps the error, and posts a MessageSendStatusTask or MessageSendErrorTask to the UI
 * thread through that listener's tab.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageSendCallback implements ServerResponseListener {
    final SendMessageClickListener owner;
    
    MessageSendCallback( SendMessageClickListener listener ){
        owner = listener;
    }
    
    public void onResponse(Object result) {
        onMessageSendResponse((MessageSendResponse) result);
    }

    public void onMessageSendResponse(MessageSendResponse response) {
        // Only the status is passed on; the rest of the response is dropped here.
        final MessageStatus messageStatus = response.getMessageStatus();
        owner.screen.activity.runOnUiThread(new MessageSendStatusTask(this, messageStatus));
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.screen.activity.runOnUiThread(new MessageSendErrorTask(this, response));
    }
};
