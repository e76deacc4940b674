/*
 * Runs on the UI thread when the create-fleet request fails. It shows the error's message, runs
 * ClientUtils.onErrorAction with the activity, then turns off the waiting indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorRunnable implements Runnable {

    final CreateFleetResponseListener callback;
    final ErrorResponse response;

    CreateFleetErrorRunnable(CreateFleetResponseListener callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        callback.owner.app.showPopup(callback.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
