/*
 * Receives the server's reply to a theme creation and runs the follow-up on the activity's UI
 * thread. Success runs ThemeCreatedUiUpdater, which reattaches the theme list. Failure runs
 * ThemeCreateErrorUiUpdater with the error.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;

class ThemeCreateCallback implements ServerResponseListener {
    final ForumActivity activity;

    ThemeCreateCallback(ForumActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Object object) {
        ForumThemeCreateResponse fpr = (ForumThemeCreateResponse)object;
        onThemeCreated(fpr);
    }

    public void onThemeCreated(ForumThemeCreateResponse response) {
        activity.runOnUiThread(new ThemeCreatedUiUpdater(this));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new ThemeCreateErrorUiUpdater(this,errorResponse));
    }
}
