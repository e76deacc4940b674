/*
 * Receives the reply to a post-ban request and runs the outcome on the UI thread through
 * runOnUiThread: a ForumPostBanResponse goes to PostBanResultRunnable, an ErrorResponse to
 * PostBanErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;

class PostBanCallback implements ServerResponseListener {
    final ForumActivity activity;

    PostBanCallback(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ForumPostBanResponse) response);
    }

    public void handleResponse(ForumPostBanResponse forumPostBanResponse) {
        activity.runOnUiThread(new PostBanResultRunnable(this, forumPostBanResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new PostBanErrorRunnable(this, errorResponse));
    }
}
