/*
 * Reports a failed invite request on the UI thread. It shows the error message, runs
 * ClientUtils.onErrorAction, then calls the activity's c with false, and does not dismiss the
 * invite dialog.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendInviteErrorRunnable implements Runnable {

    final SendInviteResponseListener callback; final ErrorResponse response;

    SendInviteErrorRunnable(SendInviteResponseListener callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.app.showPopup(callback.fragment.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.fragment.activity);
        callback.fragment.activity.setProgressVisible(false);
    }
}
