/*
 * Receives the result of sending a private message and passes only its MessageStatus to
 * MessageStatusTask on the UI thread. Failures go to ErrorAndDisableTask, also on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class PrivateMessageController implements ServerResponseListener {
    final SocialTab tab;

    PrivateMessageController(SocialTab social) {
        this.tab = social;
    }

    @Override
    public void onResponse(Object obj) {
        handleMessageSendResponse((MessageSendResponse) obj);
    }

    public void handleMessageSendResponse(MessageSendResponse response) {
        // Only the status is taken from the response before posting; nothing else in it reaches
        // the UI task.
        MessageStatus messageStatus = response.getMessageStatus();
        tab.activity.runOnUiThread(new MessageStatusTask(this, messageStatus));
    }

    @Override
    public void onError(ErrorResponse response) {
        tab.activity.runOnUiThread(new ErrorAndDisableTask(this, response));
    }
}
