/*
 * Reports a failed ignore request on the UI thread. The server's message is shown as a popup
 * first, then the same error goes to ClientUtils.onErrorAction, and the ignore list is left
 * unchanged.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class IgnoreErrorRunnable implements Runnable {
    final IgnoreRequestCallback callback;
    final ErrorResponse response;

    IgnoreErrorRunnable(IgnoreRequestCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
