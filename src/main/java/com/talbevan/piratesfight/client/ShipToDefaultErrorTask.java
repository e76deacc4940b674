/*
 * Runs on the UI thread after a failed ship-to-default request. It shows the server's message in a
 * popup, passes the error to ClientUtils.onErrorAction and hides the progress indicator the entry
 * flow may have shown.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class ShipToDefaultErrorTask implements Runnable{
    final ShipToDefaultCallback callback;
    final ErrorResponse response;

    ShipToDefaultErrorTask(ShipToDefaultCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, response.getMessage());
        // The popup comes first, and ClientUtils.onErrorAction then gets the same error and
        // activity for any further handling.
        ClientUtils.onErrorAction(response, callback.activity);
        if (callback.activity instanceof TabsMainActivity)
            callback.activity.setProgressVisible(false);
    }
}
