/*
 * Receives the server's reply to a post creation and runs the follow-up on the activity's UI
 * thread. Success goes to PostCreatedUiUpdater with the response, and failure goes to
 * PostCreateErrorUiUpdater with the error.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;

class PostCreateCallback implements ServerResponseListener {
    final ForumActivity activity;

    PostCreateCallback(ForumActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Object object) {
        ForumPostCreateResponse fpr = (ForumPostCreateResponse)object;
        onPostCreated(fpr);
    }

    public void onPostCreated(ForumPostCreateResponse response) {
        activity.runOnUiThread(new PostCreatedUiUpdater(this,response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new PostCreateErrorUiUpdater(this,errorResponse));
    }
}
