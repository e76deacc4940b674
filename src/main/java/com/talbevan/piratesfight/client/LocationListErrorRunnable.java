/*
 * Runs on the UI thread when the location list request fails. It shows the server's message, lets
 * ClientUtils.onErrorAction react to the error, and hides the progress indicator on
 * TabsMainActivity. retryCount is not changed here.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class LocationListErrorRunnable implements Runnable {
    final LocationListCallback callback;
    final ErrorResponse error;

    LocationListErrorRunnable(LocationListCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, error.getMessage());
        ClientUtils.onErrorAction(error, callback.activity);
        if(callback.activity instanceof TabsMainActivity){
            ((TabsMainActivity)callback.activity).setProgressVisible(false);
        }
    }
}
