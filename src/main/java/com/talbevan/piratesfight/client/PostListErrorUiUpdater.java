/*
 * Runnable that reports a failed post list load, reaching the activity through the callback that
 * holds it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Hides progress, then passes the error to the shared handler.
 */
class PostListErrorUiUpdater implements Runnable {
    final PostListCallback callback;
    final ErrorResponse response;

    PostListErrorUiUpdater(PostListCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        // Progress is hidden before the error is handled, so a failed load does not leave the
        // indicator showing.
        callback.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
