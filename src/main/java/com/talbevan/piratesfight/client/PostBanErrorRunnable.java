/*
 * Runs on the UI thread after a failed post ban and passes the server error, with the forum
 * activity as context, to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PostBanErrorRunnable implements Runnable {
    final PostBanCallback callback;
    final ErrorResponse response;

    PostBanErrorRunnable(PostBanCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
