/*
 * Surfaces a failed support-conversation request on the UI thread. It shows the error's message,
 * lets ClientUtils.onErrorAction handle the error for the activity, and then stops the progress
 * display.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SupportErrorTask implements Runnable {
    final SupportResponseHandler handler;

    final ErrorResponse error;

    SupportErrorTask(SupportResponseHandler handler, ErrorResponse error) {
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
