/*
 * Receives a dialog-list response and forwards it to the UI thread. There, MessagesUpdateTask
 * fills the dialogs view, or MessagesErrorTask reports the failure. Unlike the friends handler,
 * errors are not printed first.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;

class MessagesResponseHandler implements ServerResponseListener {
    final SocialTab social;

    /**
     * Offset of the requested page; an empty page reveals the empty-dialogs view only when this is
     * 0.
     */
    final int offset;

    MessagesResponseHandler(SocialTab social, int offset) {
        this.social = social;
        this.offset = offset;
    }

    @Override
    public void onResponse(Object obj) {
        handleMessagesResponse((MessagesContainerResponse) obj);
    }

    public void handleMessagesResponse(MessagesContainerResponse response) {
        social.activity.runOnUiThread(new MessagesUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        social.activity.runOnUiThread(new MessagesErrorTask(this, response));
    }
}
