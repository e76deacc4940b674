/*
 * Receives the server's reply to a forum part list request and runs the view work on the
 * activity's UI thread. Replies go to TopicListUiUpdater and errors to TopicListErrorUiUpdater.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;

class TopicListCallback implements ServerResponseListener {
    final ForumActivity activity;
    /**
     * Unlike the other list callbacks, this one holds no page. TopicListUiUpdater derives the
     * scroll position from the part loader's page size.
     */
    final boolean refresh;

    TopicListCallback(ForumActivity activity, boolean refresh){
        this.activity=activity;
        this.refresh=refresh;
    }

    @Override
    public void onResponse(Object object) {
        ForumTopicResponse ftr = (ForumTopicResponse)object;
        onTopicLoaded(ftr);
    }

    public void onTopicLoaded(ForumTopicResponse response) {
        activity.runOnUiThread(new TopicListUiUpdater(this,response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new TopicListErrorUiUpdater(this,errorResponse));
    }
}
