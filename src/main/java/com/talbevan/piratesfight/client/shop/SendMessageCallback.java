/*
 * Receives the server reply to a private message. Only the MessageStatus is taken from the
 * response, and either that status or the error is passed to a runnable posted on the activity's
 * UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class SendMessageCallback implements ServerResponseListener {

    final ProfileSendMessageClickListener owner;

    SendMessageCallback(ProfileSendMessageClickListener owner) {
        this.owner = owner;
    }

    /**
     * Process send message result
     */
    @Override
    public void onResponse(Object result) {
        // The result must be a MessageSendResponse, or this cast throws ClassCastException.
        handleSendResponse((MessageSendResponse) result);
    }

    /**
     * Process response from server
     */
    public void handleSendResponse(final MessageSendResponse result) {
        final MessageStatus messageStatus = result.getMessageStatus();
        // The owner.callback.callback.fragment chain goes from the click listener through
        // ProfileDisplayRunnable and ClientProfileResponseListener to the FleetTabView.
        owner.callback.callback.fragment.activity.runOnUiThread(
                new MessageStatusRunnable(this, messageStatus));
    }

    /**
     * Process server error when sending message
     */
    @Override
    public void onError(final ErrorResponse error) {
        owner.callback.callback.fragment.activity.runOnUiThread(new SendMessageErrorRunnable(this, error));
    }

}
