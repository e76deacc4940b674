/*
 * Runs on the UI thread after a failed FAQ list request. It hides the progress indicator first,
 * then lets ClientUtils.onErrorAction handle the error for the activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FaqListErrorUiUpdater implements Runnable {
    final FaqListCallback callback;
    final ErrorResponse response;

    FaqListErrorUiUpdater(FaqListCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        callback.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
