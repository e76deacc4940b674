/*
 * Reports a failed profile request on the UI thread. It shows the error message as a popup, runs
 * ClientUtils.onErrorAction, then calls the activity's c with false.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ClientProfileErrorRunnable implements Runnable {

    final ClientProfileResponseListener callback; final ErrorResponse response;

    ClientProfileErrorRunnable(ClientProfileResponseListener callback, ErrorResponse response) {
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
