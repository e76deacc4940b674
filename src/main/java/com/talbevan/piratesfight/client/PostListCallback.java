/*
 * Receives the server's reply to a post list request and runs the view work on the activity's UI
 * thread, since views may only change there. A list reply goes to PostListUiUpdater and an error
 * to PostListErrorUiUpdater.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;

class PostListCallback implements ServerResponseListener {
    final ForumActivity activity;
    /**
     * refresh and page are read by PostListUiUpdater to decide whether, and where, the list
     * scrolls after appending.
     */
    final boolean refresh;
    final int page;

    PostListCallback(ForumActivity activity, boolean refresh, int page){
        this.activity=activity;
        this.refresh=refresh;
        this.page=page;
    }

    @Override
    public void onResponse(Object object) {
        ForumPostListResponse fplr = (ForumPostListResponse)object;
        onPostListLoaded(fplr);
    }

    public void onPostListLoaded(ForumPostListResponse response) {
        activity.runOnUiThread(new PostListUiUpdater(this,response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new PostListErrorUiUpdater(this,errorResponse));
    }
}
