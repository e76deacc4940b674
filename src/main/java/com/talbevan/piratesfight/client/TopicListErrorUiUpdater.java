/*
 * Runs on the UI thread after a failed forum part list request. It hides the progress indicator
 * first, then lets ClientUtils.onErrorAction handle the error for the activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class TopicListErrorUiUpdater implements Runnable {
    final TopicListCallback callback;
    final ErrorResponse response;

    TopicListErrorUiUpdater(TopicListCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        callback.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
