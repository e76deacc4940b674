/*
 * Receives the server's reply to an FAQ list request and runs the view work on the activity's UI
 * thread, since views may only change there. A list reply goes to FaqListUiUpdater and an error to
 * FaqListErrorUiUpdater.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;

class FaqListCallback implements ServerResponseListener {
    final ForumActivity activity;
    /**
     * refresh and page are read by FaqListUiUpdater to decide whether, and where, the list scrolls
     * after appending.
     */
    final boolean refresh;
    final int page;

    FaqListCallback(ForumActivity activity, boolean refresh, int page){
        this.activity=activity;
        this.refresh=refresh;
        this.page=page;
    }

    @Override
    public void onResponse(Object object) {
        ForumFaqItemListResponse fpr = (ForumFaqItemListResponse)object;
        onFaqListLoaded(fpr);
    }

    public void onFaqListLoaded(ForumFaqItemListResponse response) {
        activity.runOnUiThread(new FaqListUiUpdater(this,response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new FaqListErrorUiUpdater(this,errorResponse));
    }
}
