/*
 * Receives a rating response and posts RatingUpdateTask or RatingErrorTask to the activity's UI
 * thread, since the callback may arrive on another thread. The append flag given at request time
 * travels with the task.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;

class RatingResponseHandler implements ServerResponseListener {
    final SocialTab social;

    /**
     * Carried through RatingUpdateTask unchanged into showRatingList(append).
     */
    final boolean append;

    RatingResponseHandler(SocialTab social, boolean append) {
        this.social = social;
        this.append = append;
    }

    @Override
    public void onResponse(Object obj) {
        handleRatingResponse((RatingResponse) obj);
    }

    public void handleRatingResponse(RatingResponse response) {
        social.activity.runOnUiThread(new RatingUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        social.activity.runOnUiThread(new RatingErrorTask(this, response));
    }
}
