/*
 * Reports an ErrorResponse for a fleet member removal on the UI thread. It shows the message as a
 * popup, runs ClientUtils.onErrorAction, then calls the activity's c with false.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RemoveFleetMemberErrorRunnable implements Runnable {

    final RemoveFleetMemberResponseListener callback;
    final ErrorResponse response;

    RemoveFleetMemberErrorRunnable(RemoveFleetMemberResponseListener callback, ErrorResponse response) {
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
