/*
 * Receives forum user-action results and errors and moves their handling onto the activity's UI
 * thread. Each one is wrapped in a runnable that keeps this callback, so the runnable can reach
 * the activity's views.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;

class ForumUserActionCallback  implements ServerResponseListener{
    final ForumActivity activity;

    ForumUserActionCallback(ForumActivity forumActivity){activity=forumActivity;}

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if any other response type arrives.
        handleResponse((ForumUserActionResponse) response);
    }

    public void handleResponse(final ForumUserActionResponse response){
        activity.runOnUiThread(new UserActionResponseRunnable(this, response));
    }
    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new ErrorResponseRunnable(this, response));
    }

}
