package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Only reports the error; the post list is left as it is.
 */
class PostCreateErrorUiUpdater implements Runnable {
    final PostCreateCallback callback;
    final ErrorResponse response;

    PostCreateErrorUiUpdater(PostCreateCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
