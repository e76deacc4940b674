/*
 * Reports a failed friends request on the UI thread: shows the server's message, lets
 * ClientUtils.onErrorAction react to the error, and then switches the activity's progress display
 * off.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendsPageErrorTask implements Runnable {
    final FriendsResponseHandler handler;

    final ErrorResponse error;

    FriendsPageErrorTask(FriendsResponseHandler handler, ErrorResponse error) {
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
