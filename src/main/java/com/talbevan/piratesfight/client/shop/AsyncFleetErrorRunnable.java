/*
 * Runs on the UI thread when the fleet-state request fails. It shows the error message, calls
 * ClientUtils.onErrorAction with the activity and stops the waiting indicator, leaving owner.fleet
 * unchanged.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class AsyncFleetErrorRunnable implements Runnable {

    final AsyncFleetResponseListener callback;
    final ErrorResponse response;

    AsyncFleetErrorRunnable(AsyncFleetResponseListener callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        callback.owner.app.showPopup(callback.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
