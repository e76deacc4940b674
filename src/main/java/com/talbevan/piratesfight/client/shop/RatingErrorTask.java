/*
 * Shows a failed rating request to the user on the UI thread. It displays the message, hands the
 * error and activity to ClientUtils.onErrorAction, and then calls showProgress(false).
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RatingErrorTask implements Runnable {
    final RatingResponseHandler handler;

    final ErrorResponse error;

    RatingErrorTask(RatingResponseHandler handler, ErrorResponse error) {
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
