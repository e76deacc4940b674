package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class AcceptInviteErrorRunnable implements Runnable {

    final AcceptInviteResponseListener callback;
    final ErrorResponse response;

    AcceptInviteErrorRunnable(AcceptInviteResponseListener callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        callback.owner.app.showPopup(callback.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
