package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MessagesErrorTask implements Runnable {
    final MessagesResponseHandler handler;

    final ErrorResponse error;

    MessagesErrorTask(MessagesResponseHandler handler, ErrorResponse error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        handler.social.app.showPopup(handler.social.activity, error.getMessage());
        ClientUtils.onErrorAction(error, handler.social.activity);
        handler.social.activity.setProgressVisible(false);
    }
}
