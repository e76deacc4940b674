/*
 * Handles a failed request for a dialog's messages on the UI thread. It shows the error text,
 * passes the error to ClientUtils.onErrorAction with the activity, and finally turns the progress
 * display off.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PrivateMessagesErrorTask implements Runnable {
    final PrivateMessagesResponseHandler handler;

    final ErrorResponse error;

    PrivateMessagesErrorTask(PrivateMessagesResponseHandler handler, ErrorResponse error) {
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
