/*
 * Reports a failed support-message send on the UI thread. It shows the error text, calls
 * ClientUtils.onErrorAction with the error and activity, and then turns progress off.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SupportSendErrorTask implements Runnable {
    final SupportSendResponseHandler handler;

    final ErrorResponse error;

    SupportSendErrorTask(SupportSendResponseHandler handler, ErrorResponse error) {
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
