/*
 * Handles the messages of one opened dialog. Unlike the other handlers, it writes the result into
 * the shared MessagesUtils container on the calling thread, replacing the container's dialog
 * messages and received count. Only then does it post PrivateMessagesUpdateTask to the UI thread,
 * which reads those messages back from the container.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

class PrivateMessagesResponseHandler implements ServerResponseListener {
    final SocialTab social;

    /**
     * The dialog row that was opened; the update task sets its read flag after the first display.
     */
    final MessageSend.Message message;

    /**
     * Client data captured when the request was made; its unread-dialog count decides whether the
     * messages icon animation is cleared.
     */
    final ClientData data;

    PrivateMessagesResponseHandler(SocialTab social, MessageSend.Message message, ClientData data) {
        this.social = social;
        this.message = message;
        this.data = data;
    }

    @Override
    public void onResponse(Object obj) {
        handlePrivateMessagesResponse((MessagesContainerResponse) obj);
    }

    public void handlePrivateMessagesResponse(MessagesContainerResponse response) {
        MessagesContainer messagesContainer = response.getMessagesContainer();
        if (messagesContainer != null) {
            // Requires MessagesUtils to already hold a container, as MessagesUpdateTask sets it.
            // The list is replaced rather than appended, so only the latest response's messages
            // are kept. A null container skips the store, but the task is still posted with null.
            MessagesUtils.getMessagesContainer().setListMessagesDialogs(messagesContainer.getListMessagesDialogs());
            MessagesUtils.getMessagesContainer().setReceivedAllCount(messagesContainer.getReceivedAllCount());
        }
        social.activity.runOnUiThread(new PrivateMessagesUpdateTask(this, messagesContainer));
    }

    @Override
    public void onError(ErrorResponse response) {
        System.out.println("##### Enter private messages - SocialActivity.onError " + response.getMessage());

        social.activity.runOnUiThread(new PrivateMessagesErrorTask(this, response));
    }
}
